// Stand-in for the HTTP library's protocol names.
package http;

public enum HttpProtocol {
    HTTP_1_0("http/1.0"), HTTP_1_1("http/1.1"), HTTP_2("h2");

    public final String protocol;

    HttpProtocol(String protocol) {
        this.protocol = protocol;
    }
}
