/*
 * Turns each Retrofit failure into a plain Exception whose message is a localized string picked by
 * failure kind, keeping the original error attached as the cause.
 */
package com.dalnoza.propertybuzz.material.utils;

import android.content.Context;
import android.util.Log;

import com.dalnoza.propertybuzz.material.R;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Error handler for Retrofit
 */
public class ErrorHandlerImpl implements ErrorHandler {
    Context context;

    public ErrorHandlerImpl(Context context) {
        this.context = context;
    }

    @Override
    public Throwable handleError(RetrofitError retrofitError) {
        String errorDescription;

        // Network failures are not logged. Conversion failures and every other kind are logged
        // together with a stack trace.
        if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
            errorDescription = context.getString(R.string.msg_network_error);
        } else if (retrofitError.getKind() == RetrofitError.Kind.CONVERSION) {
            Log.e("Server Conversion Error", retrofitError.getMessage());
            retrofitError.printStackTrace();
            errorDescription = context.getString(R.string.msg_server_conversion_error);
        } else {
            Log.e("Server Response Error", retrofitError.getMessage());
            retrofitError.printStackTrace();
            errorDescription = context.getString(R.string.msg_server_error);
        }

        // Retrofit throws the returned Throwable to the caller. The localized text becomes its
        // message, and the RetrofitError stays reachable through getCause.
        return new Exception(errorDescription, retrofitError);
    }
}
