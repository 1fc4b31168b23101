package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringSerialization;

/**
 * MST assessment unit group builder.
 * 
 */
public class MSTAuGroupBuilder implements Serializable
{
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 621054683684232561L;

    private final String _auGroupId;
    /**
     * A builder is held either as serialized bytes or, once requested, as an object. getAuBuilder
     * moves it from the byte map to the object map.
     */
    private final Map<String, byte[]> _auBuilderBytes = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, MSTAuBuilder> _auBuilders = new ConcurrentHashMap<String, MSTAuBuilder>();

    /**
     * Creates {@code MSTAuGroupBuilder} instance.
     * 
     * @param auGroupId AU group ID
     * @throws IllegalArgumentException if AU group ID is {@code null} or empty
     */
    public MSTAuGroupBuilder(final String auGroupId)
    {
        if (auGroupId == null || auGroupId.isEmpty())
        {
            throw new IllegalArgumentException("AU Group ID cannot be null/empty");
        }
        _auGroupId = auGroupId;
    }

    /**
     * Gets AU group ID.
     * 
     * @return aug group id
     */
    public String getAuGroupId()
    {
        return _auGroupId;
    }

    /**
     * Gets AU builder by AU ID.
     * 
     * @param auId au id
     * @return AU builder; {@code null}, if no builder found for specified AU ID
     */
    public synchronized MSTAuBuilder getAuBuilder(final String auId)
    {
        // Synchronized so that a second caller racing on the same ID sees the deserialized
        // builder. Without it, that caller would find the bytes already removed and return null.
        MSTAuBuilder auBuilder = _auBuilders.get(auId);
        if (auBuilder == null)
        {
            byte[] bytes = _auBuilderBytes.remove(auId);
            if (bytes != null)
            {
                _auBuilders.put(auId, auBuilder = (MSTAuBuilder) FieldScoringSerialization.deserialize(bytes));
            }
        }
        return auBuilder;
    }

    /**
     * Adds AU builder.
     * 
     * @param auBuilder AU builder
     */
    public synchronized void addAuBuilder(final MSTAuBuilder auBuilder)
    {
        if (auBuilder == null)
        {
            throw new IllegalArgumentException("AU builder cannot be null");
        }
        _auBuilders.put(auBuilder.getAuId(), auBuilder);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        return _auGroupId.hashCode();
    }

    /**
     * Two AU group builders are equal if their AU group IDs are equal.
     * 
     * @param obj reference object with which to compare
     * @return true if AU group IDs are equal; false, otherwise
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj instanceof MSTAuGroupBuilder)
        {
            return _auGroupId.equals(((MSTAuGroupBuilder) obj)._auGroupId);
        }
        return false;
    }

    /**
     * The serialized form is a proxy holding every AU builder as bytes, so builders already
     * deserialized are serialized again.
     */
    Object writeReplace()
    {
        return new SerializationProxy(this);
    }

    private static class SerializationProxy implements Serializable
    {
        private final String _auGroupId;
        private final Map<String, byte[]> _auBuilderBytes = new HashMap<String, byte[]>();

        /**
         * Creates {@code SerializationProxy} instance.
         * 
         * @param builder MST builder
         */
        SerializationProxy(final MSTAuGroupBuilder builder)
        {
            _auGroupId = builder._auGroupId;
            // The lock keeps getAuBuilder from moving an entry between the maps during the copy.
            // Object entries are put after byte entries, so they win for the same key.
            synchronized (builder)
            {
                _auBuilderBytes.putAll(builder._auBuilderBytes);
                for (final Map.Entry<String, MSTAuBuilder> entry : builder._auBuilders.entrySet())
                {
                    _auBuilderBytes.put(entry.getKey(), FieldScoringSerialization.serialize(entry.getValue()));
                }
            }
        }

        Object readResolve()
        {
            // The new group holds every builder as bytes only, so deserializing each AU builder
            // waits until getAuBuilder is called.
            final MSTAuGroupBuilder builder = new MSTAuGroupBuilder(_auGroupId);
            builder._auBuilderBytes.putAll(_auBuilderBytes);
            return builder;
        }
    }
}
