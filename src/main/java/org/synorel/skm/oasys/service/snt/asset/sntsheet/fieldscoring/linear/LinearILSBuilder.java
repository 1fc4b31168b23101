package org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear;

import java.io.Serializable;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.FunctionBuilder;

/**
 * Class for linear scoring ILS builder for a subform.
 * 
 */
public class LinearILSBuilder implements Serializable
{

    private static final long serialVersionUID = 4742185478566178819L;

    /**
     * This is the only field used by equals and hashCode. The constructor makes sure it is never
     * null or empty.
     */
    private final String accessionNumber;

    private final FunctionBuilder functionBuilder;

    private final Integer inputAssetId;

    private final Integer outputAssetId;

    private final Integer itemAssetId;


    /**
     * Constructor for {@link LinearILSBuilder}.
     * 
     * @param accessionNumber
     *            : the accession number of the grid item
     * @param itemAssetId
     *            : the item level scoring key asset to be used
     * @param functionBuilder
     *            : the function builder for the scoring function to be used
     * @param inputAssetId
     *            : the response asset to be used
     * @param outputAssetId
     *            : the score asset to be computed
     */
    public LinearILSBuilder(final String accessionNumber, final Integer itemAssetId,
            final FunctionBuilder functionBuilder, final Integer inputAssetId, final Integer outputAssetId)
    {
        if (accessionNumber == null || accessionNumber.isEmpty())
        {
            throw new IllegalArgumentException("Accession number cannot be null/empty");
        }

        this.accessionNumber = accessionNumber;
        this.itemAssetId = itemAssetId;
        this.functionBuilder = functionBuilder;
        this.inputAssetId = inputAssetId;
        this.outputAssetId = outputAssetId;
    }


    /**
     * Build the ILS sheet and add it to the sub-form sheet.
     * 
     * @param subFormSheet
     *            : the sub-form sheet to which the sheet is added.
     */
    public void build(final SubFormSheet subFormSheet)
    {
        if (subFormSheet == null)
        {
            throw new IllegalArgumentException("Sub Form sheet cannot be null");
        }

        final LinearILSSheet linearILSSheet = new LinearILSSheet(accessionNumber);

        // refresh looks up the function in this same asset map by getFuncId. The function must
        // therefore be built into the map first.
        functionBuilder.build(subFormSheet, subFormSheet.getAssetMap());
        // Until the sheet is scored, the output asset holds the not-seen weight and edit code. An
        // item that never reaches score therefore reports NotSeen.
        linearILSSheet.refresh(this, subFormSheet.getAssetMap());

        // set the score for not seen
        linearILSSheet.getItemLevelScore().setScore(linearILSSheet.getScoringItem().getScoringItemDetail()
                .getNotSeenWeight());
        // set the edit code for not seen
        linearILSSheet.getItemLevelScore().setEditCode(EditCodeType.NotSeen.value());

        subFormSheet.addILSSheet(linearILSSheet);
    }


    /**
     * Return the input asset id.
     * 
     * @return the input asset id
     */
    public Integer getInputAssetId()
    {
        return inputAssetId;
    }


    /**
     * Return the output asset id.
     * 
     * @return the output asset id
     */
    public Integer getOutputAssetId()
    {
        return outputAssetId;
    }


    /**
     * Return the accession number of the grid item.
     * 
     * @return the accession number
     */
    public String getAccessionNumber()
    {
        return accessionNumber;
    }


    /**
     * Return the ILS function to be used for scoring.
     * 
     * @return the function id
     */
    public Integer getFuncId()
    {
        // Throws NullPointerException if the builder was created with a null function builder.
        return functionBuilder.getAssetId();
    }


    /**
     * Return the item level scoring key to be used for scoring.
     * 
     * @return the item level scoring key asset id
     */
    public Integer getItemAssetId()
    {
        return itemAssetId;
    }


    /**
     * Two builders with the same accession number are equal even when their assets or functions
     * differ.
     */
    @Override
    public int hashCode()
    {
        return accessionNumber.hashCode();
    }


    @Override
    public boolean equals(final Object obj)
    {
        return obj == this || obj instanceof LinearILSBuilder
                && accessionNumber.equals(((LinearILSBuilder) obj).accessionNumber);
    }

}
