// Stands in for the receipt framework's ConnectionFactory: sends a body over HTTP to the front-end machine.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import lombok.Setter;

@Setter
public class ConnectionFactory {
    private String address;
    private String uri;
    private final Map<String, String> httpHeaders = new LinkedHashMap<>();

    public void setHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    public String send(String body) throws IOException {
        String charset = RequestContextUtils.getCharset();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + address + uri).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        httpHeaders.forEach(connection::setRequestProperty);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(charset));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), charset);
        }
    }
}
