package com.quaridor.eventio;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;

        private mipmap() {
        }
    }
}
