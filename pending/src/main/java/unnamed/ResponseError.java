package unnamed;

public class ResponseError extends HttpStatusException {
    /**
     * Builds the full message from request, response and connection details; the status code is
     * kept as passed.
     */
    public static ResponseError create(HttpRequest request, ConnectionSource response, ConnectionInfo connection, int code, String message, String body) {
        String errorMessage = Invoker.buildErrorMessage(request, response, connection, code, message, body);
        return new ResponseError(code, errorMessage);
    }

    public ResponseError(int code, String message) {
        super(code, message);
    }
}
