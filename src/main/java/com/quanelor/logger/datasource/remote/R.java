package com.quanelor.logger.datasource.remote;

public final class R {

    private R() {
    }
}
