/*
 * Each constructor fills errorCode and errorDescription in its own way while passing either a
 * message or a cause to RuntimeException; both fields are public and can be changed after
 * construction.
 */
package com.android.business.exception;

/**
 * Error of the business layer: carries a numeric error code (see ErrorCodeParser) and an optional description.
 * Unchecked, as its callers re-throw and catch it without declaring it.
 */
public class BusinessException extends RuntimeException {
    public int errorCode;
    public String errorDescription;

    /**
     * errorDescription stays null here; only the exception message carries the code.
     */
    public BusinessException(int errorCode) {
        super("errorCode = " + errorCode);
        this.errorCode = errorCode;
    }

    public BusinessException(String errorDescription) {
        super(errorDescription);
        // Errors given only as text always get code 1.
        this.errorCode = 1;
        this.errorDescription = errorDescription;
    }

    public BusinessException(Throwable cause) {
        super(cause);
        this.errorCode = 1;
        // A null cause gives code 1 with a null description instead of failing.
        this.errorDescription = cause == null ? null : cause.getMessage();
    }

    public BusinessException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
        this.errorDescription = cause == null ? null : cause.getMessage();
    }

    public BusinessException(int errorCode, int detailCode) {
        // Example: (5, 12) gives the message "errorCode = 5, detail = 12" and the description
        // "12"; the detail code is kept only as text.
        super("errorCode = " + errorCode + ", detail = " + detailCode);
        this.errorCode = errorCode;
        this.errorDescription = String.valueOf(detailCode);
    }

    public BusinessException(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }
}
