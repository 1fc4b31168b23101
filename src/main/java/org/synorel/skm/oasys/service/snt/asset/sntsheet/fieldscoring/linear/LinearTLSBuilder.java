package org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring.linear;

import java.io.Serializable;
import java.util.List;

import org.synorel.skm.oasys.service.snt.asset.sntsheet.FunctionBuilder;

/**
 * Class for the test level scoring builder.
 * 
 */
public class LinearTLSBuilder implements Serializable
{

    private static final long serialVersionUID = -5236267559561874831L;

    private final List<FunctionBuilder> functionBuilders;

    private final TestScoreInfo[] testScores;


    /**
     * Constructor for {@link LinearTLSBuilder}.
     * 
     * @param functionBuilders
     *            : list of function builder for the test level score
     * @param testScores
     *            : Array of test scores to be computed
     */
    public LinearTLSBuilder(final List<FunctionBuilder> functionBuilders, final TestScoreInfo[] testScores)
    {
        // Both arguments are stored as given. A null function list makes build and getFirstFuncId
        // throw NullPointerException.
        this.functionBuilders = functionBuilders;
        this.testScores = testScores;
    }


    /**
     * Build the test level score for sub-form.
     * 
     * @param subFormSheet
     *            : the sub-form sheet builder to which this test level score is added
     */
    public void build(final SubFormSheet subFormSheet)
    {
        if (subFormSheet == null)
        {
            throw new IllegalArgumentException("Sub Form sheet cannot be null");
        }

        // build the functions
        for (final FunctionBuilder builder : functionBuilders)
        {
            // Every function is built into the sub-form's asset map before refresh looks up the
            // function id and the score assets in that map.
            builder.build(subFormSheet, subFormSheet.getAssetMap());
        }

        final LinearTLSSheet linearTLSSheet = new LinearTLSSheet(subFormSheet.getId());
        linearTLSSheet.refresh(this, subFormSheet.getAssetMap());

        // set the TLS sheet
        subFormSheet.setTlsSheet(linearTLSSheet);
    }


    /**
     * Return the id of the first function associated with this builder, taken from the last function builder.
     * 
     * @return the first function's id, or null if there are no function builders
     */
    public Integer getFirstFuncId()
    {
        // The last builder in the list supplies the id: for [f1, f2, f3] it returns f3's asset id.
        // An empty list yields null, and the sheet then runs no function.
        if (functionBuilders.size() > 0)
        {
            return functionBuilders.get(functionBuilders.size() - 1).getAssetId();
        }
        return null;
    }


    /**
     * Return the test scores that need to be computed.
     * 
     * @return the testScores
     */
    public TestScoreInfo[] getTestScores()
    {
        return testScores;
    }

}
