package org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.snt.asset.Asset;
import org.synorel.skm.oasys.service.snt.asset.Refreshable;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.DataTypeBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.FunctionBuilder;

/**
 * A subform builder for a linear scored field. This builder creates the S&T sheet associated with the sub-form. The
 * sub-form builder can be serialized.
 * <p>
 * Any number of sheets (a {@link SubFormSheet}, i.e. scoring instructions) can be spawned from one builder, each
 * built with its own {@link LinearILSBuilder} and {@link LinearTLSBuilder} sheets.
 * 
 */
public class SubFormBuilder implements Externalizable
{

    private String id;

    private String subFormCode;

    /**
     * Sheet ids are numbered from 1. The counter is serialized, so a restored builder continues
     * numbering where the written one stopped.
     */
    private Integer seq = 1;

    // constant assets that can be shared
    private Map<Integer, Asset> constantAssets;

    private List<DataTypeBuilder> dataTypeBuilders;

    private FunctionBuilder endFunctionBuilder;

    private List<String> crItems;

    private List<LinearILSBuilder> linearILSBuilders = new ArrayList<LinearILSBuilder>();

    private LinearTLSBuilder linearTLSBuilder;


    /**
     * A default constructor. Also needed for serialization.
     */
    public SubFormBuilder()
    {
    }


    /**
     * Construct a {@link SubFormBuilder} with the given id.
     * 
     * @param id
     *            : the id for the subform builder
     * @param subFormCode
     *            : the subform code
     */
    public SubFormBuilder(final String id, final String subFormCode)
    {
        if (id == null || id.isEmpty())
        {
            throw new IllegalArgumentException("SubFormBuilder ID cannot be null/empty");
        }
        if (subFormCode == null || subFormCode.isEmpty())
        {
            throw new IllegalArgumentException("SubForm code cannot be null/empty");
        }
        this.id = id;
        this.subFormCode = subFormCode;
    }


    /**
     * Builds the {@link SubFormSheet} using the builder. The returned sheet has a unique id.
     * 
     * @return the subform sheet
     */
    public SubFormSheet build()
    {
        // Data types are built first, then the end function, the ILS sheets and the TLS sheet, all
        // into one asset map. Later steps look up assets that earlier steps put there.
        // dataTypeBuilders and endFunctionBuilder must be set before this, or a
        // NullPointerException is thrown.
        final SubFormSheet subFormSheet = new SubFormSheet(nextSheetId(), this);

        // build the data types with new ids
        for (final DataTypeBuilder builder : dataTypeBuilders)
        {
            builder.build(subFormSheet.getAssetMap());
        }

        // build the last function
        endFunctionBuilder.build(subFormSheet, subFormSheet.getAssetMap());

        // build the ILS sheets
        for (final LinearILSBuilder ilsBuilder : linearILSBuilders)
        {
            ilsBuilder.build(subFormSheet);
        }

        // build the TLS sheet
        if (linearTLSBuilder != null)
        {
            linearTLSBuilder.build(subFormSheet);
        }

        return subFormSheet;
    }


    /**
     * Returns the next new sheet id for a S&T sheet.
     * 
     * @return : the sheet id
     */
    private synchronized String nextSheetId()
    {
        final StringBuilder sheetId = new StringBuilder();
        // For id "SF1" this yields "SF1/1", then "SF1/2". The method is synchronized so that
        // concurrent build calls on one builder never share a number. Past Integer.MAX_VALUE the
        // counter wraps to negative values.
        sheetId.append(id).append('/').append(seq++);
        return sheetId.toString();
    }


    /**
     * Return the sub-form builder ID.
     * 
     * @return the builder ID
     */
    public String getId()
    {
        return id;
    }


    /**
     * Return the subform code for this subform.
     * 
     * @return the subformCode
     */
    public String getSubFormCode()
    {
        return subFormCode;
    }


    /**
     * Return the test level scoring builder.
     * 
     * @return the test level scoring builder
     */
    LinearTLSBuilder getLinearTLSBuilder()
    {
        return linearTLSBuilder;
    }


    /**
     * Set the test level scoring builder.
     * 
     * @param linearTLSBuilder
     *            : the concrete builder for the test level scoring
     */
    public void setLinearTLSBuilder(final LinearTLSBuilder linearTLSBuilder)
    {
        this.linearTLSBuilder = linearTLSBuilder;
    }


    /**
     * Return the list of ILS sheet builders for the various objects in the subform that needs scoring.
     * 
     * @return the ILS builders
     */
    public List<LinearILSBuilder> getLinearILSBuilders()
    {
        // This is the live list, so additions made through it are included in later builds and
        // writes.
        return linearILSBuilders;
    }


    /**
     * Add a ILS sheet builder to the subform builder. This builder will be used to build the ILS sheets (scoring
     * instructions).
     * 
     * @param linearILSBuilder
     *            : the sheet builder to be added.
     */
    public void addILSBuilder(final LinearILSBuilder linearILSBuilder)
    {
        linearILSBuilders.add(linearILSBuilder);
    }


    /**
     * Return the constant assets in the builder that is not specific to any one of the sub-forms.
     * 
     * @return the asset map of constant assets
     */
    public Map<Integer, Asset> getConstantAssets()
    {
        return constantAssets;
    }


    /**
     * Set the constant assets in the builder that is not specific to any one of the sub-forms.
     * 
     * @param constantAssets
     *            the constant assets to set
     */
    public void setConstantAssets(final Map<Integer, Asset> constantAssets)
    {
        this.constantAssets = constantAssets;
    }


    /**
     * Return the ending function which generates the final response from the output of all other functions and assets.
     * 
     * @return the function builder
     */
    public FunctionBuilder getEndFunctionBuilder()
    {
        return endFunctionBuilder;
    }


    /**
     * Set the ending function builder which generates the final response from the output of all other functions and
     * assets.
     * 
     * @param endFunctionBuilder
     *            : the function builder
     */
    public void setEndFunctionBuilder(final FunctionBuilder endFunctionBuilder)
    {
        this.endFunctionBuilder = endFunctionBuilder;
    }


    /**
     * Return the builders for the data types used for this builder.
     * 
     * @return the data type builders
     */
    public List<DataTypeBuilder> getDataTypeBuilders()
    {
        return dataTypeBuilders;
    }


    /**
     * Set the builders for the data types used for this builder. This list needs to be set before {@link SubFormSheet}s
     * are created.
     * 
     * @param dataTypeBuilders
     *            the data type builders to set
     */
    public void setDataTypeBuilders(final List<DataTypeBuilder> dataTypeBuilders)
    {
        this.dataTypeBuilders = dataTypeBuilders;
    }


    /**
     * Return the list of constructed response items in this builder.
     * 
     * @return the crItems
     */
    public List<String> getCrItems()
    {
        return crItems;
    }


    /**
     * Set the list of constructed response items in this builder.
     * 
     * @param crItems
     *            : List of CR items
     */
    public void setCrItems(final List<String> crItems)
    {
        this.crItems = crItems;
    }


    @Override
    public int hashCode()
    {
        // The default constructor leaves id null, so hashCode and equals throw
        // NullPointerException until readExternal sets the id.
        return id.hashCode();
    }


    @Override
    public boolean equals(final Object obj)
    {
        return obj == this || obj instanceof SubFormBuilder && id.equals(((SubFormBuilder) obj).id);
    }


    /**
     * Return the designated replacement object from the serializable data.
     * 
     * @return the designated replacement object to be written for this object
     */
    private Object readResolve()
    {
        if (linearILSBuilders == null)
        {
            linearILSBuilders = new ArrayList<LinearILSBuilder>();
        }
        return this;
    }


    /**
     * Fields must be read in exactly the order writeExternal writes them: refreshable pairs, id,
     * code, seq, end function, TLS builder, constant assets, data type builders, CR items, ILS
     * builders.
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The key and data pairs come first so that each Refreshable constant asset can receive
        // its data as soon as it is read.
        final Map<Object, Object> refreshableMap = new HashMap<Object, Object>();
        int size = in.readInt();
        for (int index = 0; index < size; index++)
        {
            refreshableMap.put(in.readObject(), in.readObject());
        }

        id = (String) in.readObject();
        subFormCode = (String) in.readObject();
        seq = in.readInt();
        endFunctionBuilder = (FunctionBuilder) in.readObject();
        linearTLSBuilder = (LinearTLSBuilder) in.readObject();

        // constant assets
        size = in.readInt();
        constantAssets = new HashMap<Integer, Asset>(size);
        Asset readAsset;
        Refreshable readObj;
        for (int index = 0; index < size; index++)
        {
            readAsset = (Asset) in.readObject();
            // Assets are keyed by getAssetKey. An asset whose key repeats an earlier one replaces
            // it.
            constantAssets.put(readAsset.getAssetKey(), readAsset);
            if (readAsset instanceof Refreshable)
            {
                readObj = (Refreshable) readAsset;
                // refresh it
                final Object refreshObj = refreshableMap.get(readObj.getKey());
                // An asset with no matching key is kept as read.
                if (refreshObj != null)
                {
                    readObj.refresh(refreshObj);
                }
            }
        }

        // data type builders
        size = in.readInt();
        dataTypeBuilders = new ArrayList<DataTypeBuilder>(size);
        for (int index = 0; index < size; index++)
        {
            dataTypeBuilders.add((DataTypeBuilder) in.readObject());
        }

        // cr items
        size = in.readInt();
        crItems = new ArrayList<String>(size);
        for (int index = 0; index < size; index++)
        {
            crItems.add((String) in.readObject());
        }

        // ils builders
        size = in.readInt();
        linearILSBuilders = new ArrayList<LinearILSBuilder>(size);
        for (int index = 0; index < size; index++)
        {
            linearILSBuilders.add((LinearILSBuilder) in.readObject());
        }

    }


    @Override
    public void writeExternal(final ObjectOutput out) throws IOException
    {
        // write out refreshable
        final List<Refreshable> refreshables = new ArrayList<Refreshable>();
        // constantAssets, dataTypeBuilders and crItems must all be non-null here, or writing
        // throws NullPointerException. readExternal always creates all three.
        for (final Asset asset : constantAssets.values())
        {
            if (asset instanceof Refreshable)
            {
                refreshables.add((Refreshable) asset);
            }
        }

        out.writeInt(refreshables.size());
        for (final Refreshable entry : refreshables)
        {
            // On read, each Refreshable constant asset is passed the object written here under its
            // key.
            out.writeObject(entry.getKey());
            out.writeObject(entry.getRefreshable());
        }
        out.writeObject(id);
        out.writeObject(subFormCode);
        out.writeInt(seq);
        // These two may be null; writeObject records null, and the casts on read accept it.
        out.writeObject(endFunctionBuilder);
        out.writeObject(linearTLSBuilder);

        // write the constant assets
        out.writeInt(constantAssets.size());
        for (final Asset entry : constantAssets.values())
        {
            out.writeObject(entry);
        }

        // write data type builders
        out.writeInt(dataTypeBuilders.size());
        for (final DataTypeBuilder entry : dataTypeBuilders)
        {
            out.writeObject(entry);
        }

        // write cr items
        out.writeInt(crItems.size());
        for (final String entry : crItems)
        {
            out.writeObject(entry);
        }

        // ils builders
        out.writeInt(linearILSBuilders.size());
        for (final LinearILSBuilder builder : linearILSBuilders)
        {
            out.writeObject(builder);
        }
    }
}
