package androidx.fragment.app;

import java.security.MessageDigest;

import transform.WallpaperHolder;

// Stand-in for an R8-merged class: kind 13 is Option's no-op digester, kind 14 a plain lock object.
public final class e0 implements WallpaperHolder {
    public e0(int kind) {
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {
        // The default digester leaves the digest unchanged.
    }
}
