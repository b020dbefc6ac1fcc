/*
 * Wraps an open HttpURLConnection to describe a failed response and to disconnect it.
 * readErrorBody checks the status class first: for a 2xx status it returns null, and otherwise it
 * builds a message from the URL, the status code and any error body text. close disconnects the
 * wrapped connection, so the error body must be read before close is called.
 */
package app.compat;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpResponseReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpResponseReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public final String readErrorBody() {
        boolean successfulResponseCode;
        try {
            // Integer division keeps only the status class, so 204/100 is 2 and counts as success,
            // while 304 gives 3. If the code cannot be read, the response is treated as failed.
            successfulResponseCode = (this.connection.getResponseCode() / 100) == 2;
        } catch (IOException e10) {
            successfulResponseCode = false;
        }
        if (!successfulResponseCode) {
            try {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Unable to fetch ");
                sb2.append(this.connection.getURL());
                sb2.append(". Failed with ");
                sb2.append(this.connection.getResponseCode());
                sb2.append("\n");
                // A failed response may come with no error body at all.
                InputStream errorStream = this.connection.getErrorStream();
                if (errorStream == null) {
                    return sb2.toString();
                }
                // Reads with the platform default charset.
                BufferedReader bufferedReader =
                        new BufferedReader(new InputStreamReader(errorStream));
                StringBuilder sb3 = new StringBuilder();
                while (true) {
                    try {
                        String str = bufferedReader.readLine();
                        if (str == null) {
                            break;
                        }
                        sb3.append(str);
                        // Each line gets a '\n' appended, so the original line terminators are
                        // rewritten and the text always ends with a newline.
                        sb3.append('\n');
                    } catch (Throwable th4) {
                        try {
                            bufferedReader.close();
                        } catch (Exception unused) {
                        }
                        throw th4;
                    }
                }
                try {
                    bufferedReader.close();
                } catch (Exception unused2) {
                }
                sb2.append(sb3.toString());
                return sb2.toString();
            } catch (IOException e11) {
                // On an IOException the partly built message is discarded, the error is passed to
                // f7.c.c, and only the exception's message is returned, which may be null.
                f7.c.c("get error failed ", e11);
                return e11.getMessage();
            }
        }
        return null;
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
