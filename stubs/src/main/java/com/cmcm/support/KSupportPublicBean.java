// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the public-fields bean an app may hand in (the code hands in none).
package com.cmcm.support;

public class KSupportPublicBean {
}
