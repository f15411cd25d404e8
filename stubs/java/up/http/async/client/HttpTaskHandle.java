package up.http.async.client;

/**
 * Stand-in for the HTTP client's handle of a started request (the client isn't served here).
 */
public class HttpTaskHandle {
}
