// Stand-in backend for this machine (see StubServer): a business failure.
package stub;

/** Thrown by a handler; the reply becomes HTTP 200 with flag/result false, this code and message. */
final class Fail extends RuntimeException {
    final String code;

    Fail(String code, String message) {
        super(message);
        this.code = code;
    }

    Fail(String message) {
        this("1", message);
    }
}
