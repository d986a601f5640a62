package com.google.android.gms.internal.play_billing;

// Stand-in for an R8 static-merge class: k closes, g is an outlined StringBuilder append.
public final class a_2 {
    private a_2() {
    }

    public static void k(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    public static String g(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
