package com.bf.aaao_alzz;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int canvasView1=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int au0=0x7f040000;
        public static final int au1=0x7f040001;
        public static final int au2=0x7f040002;
        public static final int au3=0x7f040003;
        public static final int au4=0x7f040004;
        public static final int au5=0x7f040005;
        public static final int logo=0x7f040006;
        public static final int mu0=0x7f040007;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int BFFrame=0x7f050000;
    }
}
