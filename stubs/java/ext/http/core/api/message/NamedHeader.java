package ext.http.core.api.message;

import ext.http.core.api.HttpHeader;

/**
 * Stand-in for the HTTP client's plain header (the client isn't served here).
 */
public class NamedHeader implements HttpHeader {
    private final String name;
    private final String value;

    public NamedHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
