package org.synorel.eskm.dataservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringSerialization;
import org.synorel.skm.oasys.service.fieldscoring.ScoreConfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the eSKM data service, which hands out score configurations and cannot be had
 * here. It serves the published configurations over HTTP on this machine only: a POST of
 * testingProgram, testingTitle, adminCode and packageCode is answered with the matching
 * {@link ScoreConfig} payload, or with a serialized error text naming the codes when it has none.
 */
public final class ScoreConfigDataServer
{
    private final Map<String, byte[]> payloads = new ConcurrentHashMap<String, byte[]>();

    private final HttpServer server;

    /**
     * Starts the service on the loopback address.
     * @param port the port; 0 takes a free one
     * @throws IOException if the port cannot be bound
     */
    public ScoreConfigDataServer(final int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * @return the URL a caller posts to
     */
    public String getUrl()
    {
        return "http://localhost:" + server.getAddress().getPort() + "/scoreConfig";
    }

    /**
     * Publishes a configuration under its four codes, replacing any earlier one.
     */
    public void publish(final String testingProgram, final String testingTitle, final String adminCode,
            final String packageCode, final ScoreConfig scoreConfig)
    {
        payloads.put(key(testingProgram, testingTitle, adminCode, packageCode),
                FieldScoringSerialization.serialize(scoreConfig));
    }

    public void stop()
    {
        server.stop(0);
    }

    private void handle(final HttpExchange exchange) throws IOException
    {
        try
        {
            if (!"POST".equals(exchange.getRequestMethod()))
            {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            final Map<String, String> form = new HashMap<String, String>();
            try (InputStream in = exchange.getRequestBody())
            {
                for (final String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&"))
                {
                    final int eq = pair.indexOf('=');
                    if (eq > 0)
                    {
                        form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            final String key = key(form.get("testingProgram"), form.get("testingTitle"), form.get("adminCode"),
                    form.get("packageCode"));
            byte[] body = payloads.get(key);
            if (body == null)
            {
                final Serializable error = "No score configuration for " + key;
                body = FieldScoringSerialization.serialize(error);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        }
        finally
        {
            exchange.close();
        }
    }

    private static String key(final String testingProgram, final String testingTitle, final String adminCode,
            final String packageCode)
    {
        return testingProgram + '/' + testingTitle + '/' + adminCode + '/' + packageCode;
    }
}
