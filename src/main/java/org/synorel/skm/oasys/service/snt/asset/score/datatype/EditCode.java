package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import org.synorel.skm.oasys.service.snt.asset.DataType;

/**
 * Edit code data type. Provides details on an edit (for item or test).
 *
 */
public abstract class EditCode extends DataType {

    /* Serialization */
    private static final long serialVersionUID = 1199892615506449211L;

    public abstract  int getEditCode();

    @Override
    public String toString()  {
        final StringBuilder sb = new StringBuilder(super.toString());
        // The code is appended directly after the superclass text, with no separator.
        sb.append(getEditCode());
        return sb.toString();
    }
    
    /**
     * Wraps the single edit code in a one-element array; for example, code 5 gives [5].
     */
    public int[] getEditCodes() {
        int [] editCodes = new int[1];
        editCodes[0] = getEditCode();
        return editCodes;
    }
}
