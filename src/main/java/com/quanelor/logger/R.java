package com.quanelor.logger;

public final class R {

    private R() {
    }
}
