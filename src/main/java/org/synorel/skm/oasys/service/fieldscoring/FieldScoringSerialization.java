/*
 * Turns Serializable objects into GZIP-compressed UTF-8 XML bytes through a single shared XStream
 * instance, and back again. serialize calls toXML and then compress; deserialize calls decompress
 * and then fromXML. Any failure on either path is rethrown as FieldScoringException, and a null
 * input gives a null result.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.mapper.MapperWrapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Utility class to serialize data. It includes a compression scheme to make the
 * data smaller. This class has the basic classes to serialize such as
 * {@link #serialize(Serializable)} and deserialize: {@link #deserialize(byte[])}.
 * <p>
 * There are also two utility methods to help with compression logic and
 * converting from/to UTF-8. These methods are {@link #decompress(byte[])} and
 * {@link #compress(String)}.
 * 
 */
public final class FieldScoringSerialization {

    private FieldScoringSerialization() {
    }

    /**
     * Config for encoding will be default encoding, but for this service we
     * will use UTF-8.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * A single static XStream is shared by all calls; it is set up in the instance initializer
     * block of an anonymous subclass.
     */
    private static final XStream xstream = new XStream() {
        {
            // Only types under the org.synorel package tree are allowed when reading XML; other
            // types are refused by XStream's type permissions.
            allowTypesByWildcard(new String[] { "org.synorel.**" });
            // The ExternalizableConverter is registered at low priority, so converters with higher
            // priority are tried before it.
            registerConverter(
                    new ExternalizableConverter(this, this.getMapper(), this.getReflectionProvider()), XStream.PRIORITY_LOW);

        }

        @Override
        protected MapperWrapper wrapMapper(MapperWrapper next) {
            // Every mapper lookup goes through ObjectMemberSkippingMapper, which wraps the default
            // mapper chain.
            return new ObjectMemberSkippingMapper(this, next);
        }
    };

    /***
     * This method takes a byte[] that represents XML data, decompresses it and
     * converts back to its original instance. This method is reverse to
     * {@link #serialize(Serializable)}.
     * 
     * @param data
     *            Serialized data as byte[].
     * @param <T>
     *            Class used for casting. Data type after de-serialization.
     * @return De-serialized instance
     * @throws FieldScoringException
     *             if there is an error de-serializing or decompressing the data
     *             passed as input.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deserialize(byte[] data)
            throws FieldScoringException {

        if (data == null) {
            return null;
        }

        T deserialized;

        try {
            // The cast is unchecked: a wrong T only fails later, with a ClassCastException at the
            // caller's assignment, not inside this try.
            deserialized = (T) xstream.fromXML(decompress(data));
        } catch (Exception e) {
            throw new FieldScoringException("Failed to deserialize data: " + e,
                    e);
        }

        return deserialized;
    }

    /***
     * This method takes a Serializable object and converts it to XML first, and
     * compresses the resulting XML. This method is reverse to
     * {@link #deserialize(byte[])}.
     * 
     * @param data
     *            Serializable object
     * @return Serialized data as byte[].
     * @throws FieldScoringException
     *             if there is an error serializing or compressing the data
     *             passed as input.
     */
    public static byte[] serialize(Serializable data) throws FieldScoringException {

        if (data == null) {
            return null;
        }

        byte[] serialized;

        try {
            serialized = compress(xstream.toXML(data));
        } catch (Exception e) {
            throw new FieldScoringException("Failed to serialize data: " + e, e);
        }

        return serialized;
    }

    /**
     * Return a new String which is the decompression of the compressed byte[].
     * 
     * @param compressedData
     *            bytes
     * @return uncompressed String the String decompressed from compressedData
     * @throws IOException
     *             exception
     */
    static String decompress(byte[] compressedData) throws IOException {
        // The input must not be null, because its length is read below; the try-with-resources
        // closes the whole stream chain.
        try (BufferedInputStream in = new BufferedInputStream(new GZIPInputStream(
                new ByteArrayInputStream(compressedData)))) {
            // The buffer starts at twice the compressed size and grows as needed, so the guess
            // only affects how often it is copied.
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    compressedData.length * 2); // a guess for good sizing
            int ch;
            // Reads one byte at a time until end of stream; the BufferedInputStream keeps this
            // from reaching the GZIP stream for every byte.
            while ((ch = in.read()) >= 0) {
                out.write(ch);
            }
            return new String(out.toByteArray(), UTF8_CHARSET);
        }
    }

    /**
     * Return a new byte[] in which a String has been compressed.
     * 
     * @param inputData
     *            String
     * @return compressedData uncompressedData compressed
     * @throws IOException
     *             exception
     */
    static byte[] compress(String inputData) throws IOException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(
                inputData.length()); // size a guess for good sizing
        GZIPOutputStream gzipOut = new GZIPOutputStream(byteOut);
        gzipOut.write(inputData.getBytes(UTF8_CHARSET));
        // Closing the GZIP stream writes its trailer, so it must happen before toByteArray or the
        // result would be truncated.
        gzipOut.close();
        return byteOut.toByteArray();
    }

}
