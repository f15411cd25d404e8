package ext.http.core.api;

/**
 * Stand-in for the HTTP client's header type (the client isn't served here).
 */
public interface HttpHeader {
    String getName();

    String getValue();
}
