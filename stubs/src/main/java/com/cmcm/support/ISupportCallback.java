// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the optional init callback (the code passes none).
package com.cmcm.support;

public interface ISupportCallback {
}
