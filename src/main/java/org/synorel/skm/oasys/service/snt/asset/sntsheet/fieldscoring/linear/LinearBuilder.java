package org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.fieldscoring.FieldScoringSerialization;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.AbstractBuilder;

/**
 * The implementation for a S&T sheet builder for a linear scoring type ILS field.
 * <p>
 * This builder holds the serialized sub-form builders, keyed by sub-form code, from which {@link SubFormSheet}s are
 * created.
 * 
 */
public class LinearBuilder extends AbstractBuilder implements Externalizable
{

    /**
     * Each value is the serialized form of a SubFormBuilder. Changes made to a builder returned by
     * getSubFormBuilder are not stored unless it is added again.
     */
    private Map<String, byte[]> subFormByteMap;


    /**
     * Constructor for {@link LinearBuilder}.
     */
    public LinearBuilder()
    {
        subFormByteMap = new HashMap<String, byte[]>();
    }


    /**
     * Add a subform builder to the S&T sheet. Note: the subform builder is serialized during addition.
     * 
     * @param subFormBuilder
     *            : the subform builder
     */
    public void addSubFormBuilder(final SubFormBuilder subFormBuilder)
    {
        // The builder is serialized at this point, so later changes to it are not kept. A second
        // builder with the same sub-form code replaces the first.
        subFormByteMap.put(subFormBuilder.getSubFormCode(), FieldScoringSerialization.serialize(subFormBuilder));
    }


    /**
     * Return a subform builder for a given subform code.
     * 
     * @param subFormCode
     *            : the subform code for which builder is returned
     * 
     * @return the subform builder for the subform code
     * @throws FieldScoringException
     *             : thrown if there is no valid builder for the given subform code
     */
    public SubFormBuilder getSubFormBuilder(final String subFormCode) throws FieldScoringException
    {
        if (subFormCode == null || subFormCode.isEmpty())
        {
            throw new IllegalArgumentException("Sub Form code cannot be null/empty");
        }
        final byte[] serObject = subFormByteMap.get(subFormCode);
        if (serObject == null)
        {
            throw new FieldScoringException("Sub Form code does not exist for admin: " + subFormCode);
        }
        return (SubFormBuilder) FieldScoringSerialization.deserialize(serObject);
    }


    /**
     * Return a list of subforms for which a builder exists.
     * 
     * @return the list of subforms
     */
    public List<String> getSubForms()
    {
        // This is a copy of the keys. Because the map is a HashMap, the order is not fixed.
        return new ArrayList<String>(subFormByteMap.keySet());
    }


    /**
     * Hook for preparing this object before it is written; nothing to do here.
     */
    @Override
    public void writeResolve()
    {
        // Do nothing
    }


    /**
     * Return the designated replacement object from the serializable data.
     * 
     * @return the designated replacement object to be written for this object
     */
    private Object readResolve()
    {
        // This keeps the map non-null, which getSubForms and writeExternal rely on.
        if (subFormByteMap == null)
        {
            subFormByteMap = new HashMap<String, byte[]>();
        }
        return this;
    }


    /**
     * Reads exactly what writeExternal writes: the version, the entry count, then for each entry
     * the code, the byte length and the bytes. The two methods must change together. Entries are
     * added to the map the constructor created.
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Version
        setVersionNumber(in.readInt());
        final int size = in.readInt();
        String subFormCode;
        for (int i = 0; i < size; i++)
        {
            subFormCode = (String) in.readObject();
            final int length = in.readInt();
            final byte[] b = new byte[length];
            // readFully fills all length bytes, or throws EOFException if the stream ends first.
            in.readFully(b);
            subFormByteMap.put(subFormCode, b);
        }
    }


    @Override
    public void writeExternal(final ObjectOutput out) throws IOException
    {
        // version
        out.writeInt(getVersionNumber());
        out.writeInt(subFormByteMap.size());
        for (final Map.Entry<String, byte[]> entry : subFormByteMap.entrySet())
        {
            out.writeObject(entry.getKey());
            // The length prefix lets readExternal size the array before it reads the bytes.
            out.writeInt(entry.getValue().length);
            out.write(entry.getValue());
        }
    }
}
