package http;

/**
 * The ad SDK core's HTTP client; SdkCore builds one at start-up and nothing sends with it yet.
 */
public class HttpClient {

    public static class Builder {

        public HttpClient build() {
            return new HttpClient();
        }
    }
}
