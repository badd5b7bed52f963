// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the key and server time the collector last answered with (kept for the posts; nothing is
// encrypted with it here).
package com.cmcm.support;

public class KSupportEncryptKey {
    public static class Key {
        private final long lastTime;
        private final byte[] key;

        Key(long lastTime, byte[] key) {
            this.lastTime = lastTime;
            this.key = key;
        }

        public long getLastTime() {
            return lastTime;
        }

        public byte[] getKey() {
            return key;
        }
    }

    private volatile Key key = new Key(0L, new byte[0]);

    public Key getKey() {
        return key;
    }

    public void update(long serveTime, byte[] newKey) {
        if (newKey == null || newKey.length == 0) return;
        key = new Key(serveTime, newKey);
    }
}
