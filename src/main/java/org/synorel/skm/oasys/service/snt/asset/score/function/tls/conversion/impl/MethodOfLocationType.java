package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion.impl;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.SortedMap;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;

/**
 * The methods of location to "try" to locate the raw score in the conversion
 * table.
 *
 * <br/>the lowest, highest, closest, linear interpolation methods tries to find
 * the raw score in the conversion table. If not found, it uses one of these
 * methods to search for a similar value that is the closest to the raw score.
 *
 */
public enum MethodOfLocationType {
    /**
     * Every class listed must declare an (int, SortedMap) constructor, or loading this enum fails
     * with IllegalStateException.
     */
    DEFAULT(ScaleConversionFunction.class),
    LOWEST(MOLLowestScaleConversionFunction.class),
    HIGHEST(MOLHighestScaleConversionFunction.class),
    CLOSEST(MOLClosestScaleConversionFunction.class),
    LINEARINTERPOLATION(MOLLinearInterpolationScaleConversionFunction.class),
    RANGEMININCLUDED(MOLRangeMinIncludedScaleConversionFunction.class),
    RANGEMAXINCLUDED(MOLRangeMaxIncludedScaleConversionFunction.class);

    private final Constructor<? extends ConversionFunction> _functionConstructor;

    MethodOfLocationType(Class<? extends ConversionFunction> functionType) {
        try {
            // Declared-constructor lookup also finds the package-private constructors of the
            // classes above.
            _functionConstructor = functionType.getDeclaredConstructor(int.class,
                                                                       SortedMap.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Failed to create " +
                    "MethodOfLocationType: " + e, e);
        } catch (SecurityException e) {
            throw new IllegalStateException("Failed to create " +
                    "MethodOfLocationType: " + e, e);
        }
    }

    /**
     * Each call builds a new function over the given map; any reflective failure is rethrown as
     * OASYSServiceApplicationException naming this method.
     */
    public ConversionFunction create(int scale, SortedMap<BigDecimal, BigDecimal> scoreTransformations) {
        try {
            return _functionConstructor.newInstance(scale, scoreTransformations);
        } catch (Exception e) {
            throw new OASYSServiceApplicationException("Failed to create conversion " +
                    "function for " + this + ": " + e,e);
        }
    }

    /**
     * <p>The scale must be from 0 to 9; a null method of location gives DEFAULT.
     *
     * @param methodOfLocation name of the method of location, case-insensitive
     * @param scale the scale of the scores
     * @return the matching method of location
     */
    public static MethodOfLocationType parse(String methodOfLocation, int scale) {

        // The scale is checked before the name, so a bad scale is reported even when the method is
        // valid.
        if (scale < 0 || scale > 9)
            throw new OASYSServiceApplicationException("Scale value ("
                    + scale + ") is not supported. Scale values "
                    + "are supported from 0 to 9");
        if (methodOfLocation == null)
            return DEFAULT;
        try {
            // Matching ignores case, e.g. "linearInterpolation" gives LINEARINTERPOLATION; an
            // unknown name, including an empty one, throws.
            return MethodOfLocationType.valueOf(methodOfLocation.toUpperCase());
        } catch (Exception ex) {
            throw new OASYSServiceApplicationException("Unsupported method of location: " + methodOfLocation);
        }
    }
}
