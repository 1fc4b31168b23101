/*
 * Turns a reference form into IRB scoring items for IRT true-score work. The form is a list of
 * named items, each holding named parameter entries. parse walks the items in order and hands each
 * one to toScoringItem, which reads the required A and B values, an optional C that falls back to
 * zero, an optional list of D values and the JChoi choice count. All of these are found by exact
 * name through findParameter. The number of D values also decides how many analysis weights the
 * scoring key gets. A missing or unparsable required value stops the whole parse with an
 * OASYSServiceException, so no partial list is returned.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.OASYSServiceException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringIRTParam;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;

/**
 * Parsing Reference Form to IRB Scoring Item
 */
public class ENRReferenceItem implements Serializable {

    private static final long serialVersionUID = -9188445111584746027L;

    /**
     * findParameter matches names case-sensitively, so the form must use these exact spellings,
     * including the mixed-case choice count name.
     */
    public static final String APARM = "APARM";
    public static final String BPARM = "BPARM";
    public static final String CPARM = "CPARM";
    public static final String DPARM = "DPARM";
    public static final String JCHOI = "JChoi";

    public ENRReferenceItem() {
        super();
    }

    /**
     * Returns one scoring item per list value, in the form's order. A form whose list values are
     * null is rejected, while a zero-length array gives an empty list.
     */
    public ArrayList<ScoringItem> parse(AssetListValue alv) {
        ArrayList<ScoringItem> list = new ArrayList<ScoringItem>();
        ListValue[] items = alv.getListValues();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                list.add(toScoringItem(items[i]));
            }
        } else {
            throw new OASYSServiceException(
                "Invalid reference form Parameter, Items Not Fount");
        }
        return list;
    }

    private ScoringItem toScoringItem(ListValue item) {
        IRBScoringItem toReturn = null;
        if (item != null) {
            toReturn = new IRBScoringItem();
            IRBScoringKey scoringKey = new IRBScoringKey();
            // The item's own name becomes the account number of the scoring item.
            toReturn.setAccNum(item.getName());
            ListValue[] params = item.getListValues();
            if (params != null) {
                BigDecimal a = parseRequiredDecimal(params, APARM);
                BigDecimal b = parseRequiredDecimal(params, BPARM);
                BigDecimal c = parseOptionalDecimal(params, CPARM);
                // D is null when the form has no DPARM entry or that entry has no sub-values;
                // toAnalysisWeights then uses a two-point default.
                BigDecimal[] d = parseDParameters(params);
                toReturn.setScoringIRTParam(new ScoringIRTParam(a, b, c, d));
                scoringKey.setAnalysisWeights(toAnalysisWeights(d));
                // The choice count goes through Integer.parseInt on the untrimmed value, unlike
                // the decimal parameters, so surrounding spaces make it throw
                // NumberFormatException.
                scoringKey.setNumberOfChoices(Integer.parseInt(findParameter(
                    params, JCHOI).getValue()));
                toReturn.setScoringKey(scoringKey);
            } else {
                throw new OASYSServiceException(
                    "Invalid reference form Parameter, Empty A, B, C Parameter");
            }
        } else {
            throw new OASYSServiceException(
                "Invalid reference form Parameter, Empty Item");
        }

        return toReturn;
    }

    /**
     * Builds evenly spaced weights, one per D value; for example, three D values give 0.0, 1.0 and
     * 2.0. With no D values it returns 0.0 and 1.0. The D numbers themselves only decide the
     * count.
     */
    private BigDecimal[] toAnalysisWeights(BigDecimal[] d) {
        BigDecimal[] toReturn = null;
        if (d == null) {
            toReturn = new BigDecimal[] {BigDecimal.ZERO.setScale(1),
                    BigDecimal.ONE.setScale(1)};
        } else {
            toReturn = new BigDecimal[d.length];
            for (int i = 0; i < toReturn.length; i++) {
                toReturn[i] = new BigDecimal(i).setScale(1);
            }
        }
        return toReturn;
    }

    /**
     * Works like parseRequiredDecimal, except that an absent entry or a null value gives
     * BigDecimal.ZERO. A present value that is not a number still throws, naming the code.
     */
    private BigDecimal parseOptionalDecimal(ListValue[] params, String code) {
        ListValue param = findParameter(params, code);
        BigDecimal toReturn;
        if (param != null && param.getValue() != null) {
            try {
                toReturn = new BigDecimal(param.getValue().trim());
            } catch (Exception e) {
                throw new OASYSServiceException(
                    "Invalid reference form Parameter,  Invalid " + code, e);
            }
        } else {
            toReturn = BigDecimal.ZERO;
        }
        return toReturn;
    }

    /**
     * Trims surrounding whitespace before parsing, so " 1.25 " is accepted. An absent entry, a
     * null value or text that BigDecimal cannot parse ends in OASYSServiceException.
     */
    private BigDecimal parseRequiredDecimal(ListValue[] params, String code) {
        ListValue param = findParameter(params, code);
        BigDecimal toReturn = null;
        if (param != null && param.getValue() != null) {
            try {
                toReturn = new BigDecimal(param.getValue().trim());
            } catch (Exception e) {
                throw new OASYSServiceException(
                    "Invalid reference form Parameter,  Invalid " + code, e);
            }
        } else {
            throw new OASYSServiceException(
                "Invalid reference form Parameter,  Missing " + code);
        }
        return toReturn;
    }

    private BigDecimal[] parseDParameters(ListValue[] params) {
        ListValue param = findParameter(params, DPARM);
        BigDecimal[] toReturn = null;
        if (param != null && param.getListValues() != null) {
            ListValue[] dValues = param.getListValues();
            toReturn = new BigDecimal[dValues.length];
            // i is declared outside the loop so the catch can report which D entry failed; for
            // example, "pos:2" means the third value was null or not numeric.
            int i = 0;
            try {
                for (i = 0; i < dValues.length; i++) {
                    toReturn[i] = new BigDecimal(dValues[i].getValue().trim());
                }
            } catch (Exception e) {
                throw new OASYSServiceException(
                    "Invalid reference form Parameter,  Invalid D Parameter for pos:"
                            + i, e);
            }
        }
        return toReturn;
    }

    /**
     * Linear search that returns the first entry whose name equals code, so a later duplicate is
     * ignored. Entries with a null name never match, and null is returned when nothing matches.
     */
    private ListValue findParameter(ListValue[] params, String code) {
        ListValue toReturn = null;
        for (ListValue p : params) {
            if (code.equals(p.getName())) {
                toReturn = p;
                break;
            }
        }
        return toReturn;
    }

}
