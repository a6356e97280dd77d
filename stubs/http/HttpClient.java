// Stand-in for the HTTP library's client.
package http;

public class HttpClient {
}
