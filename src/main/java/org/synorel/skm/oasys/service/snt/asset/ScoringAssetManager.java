package org.synorel.skm.oasys.service.snt.asset;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static registry from asset name to asset class, filled once from ServiceLoader when the class is
 * initialized. Every lookup returns a new instance, never a shared one.
 */
public final class ScoringAssetManager {

    /* Logger */
    private static final Logger logger = LoggerFactory.getLogger(ScoringAssetManager.class);

    /* Map of asset names to asset classes */
    private static final Map<String, Class<? extends Asset>> assetClasses;

    /**
     * Private constructor to restrict access.
     */
    private ScoringAssetManager() {
    }

    /**
     * Get a new instance of ScoringAsset identified by the specified name.
     *
     * @param <T> the expected asset data type
     * @param name identifies the asset to get (must not be null/empty)
     * @return a new instance of the specified asset
     * @throws java.lang.IllegalArgumentException if name is null/empty
     * @throws java.lang.IllegalStateException if asset name is not supported or if there is an error creating the asset
     */
    @SuppressWarnings("unchecked")
    public static <T extends Asset> T getAsset(final String name) {

        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Scoring Asset name cannot be null/empty");
        }

        // Names are matched exactly, including case, against the keys the loaded services
        // supplied.
        Class<? extends Asset> assetClass = assetClasses.get(name);
        if (assetClass == null) {
            throw new IllegalStateException("Unsupported Scoring Asset name (no matching asset type): " + name);
        }

        try {
            // The cast is unchecked because of erasure, so a wrong T fails later with
            // ClassCastException at the caller's assignment, outside this try. Each asset class
            // needs an accessible no-argument constructor.
            return (T) assetClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(
                    "Failed to create Scoring Asset for: " + name + ", type: " + assetClass.getName(), e);
        }
    }

    /**
     * Get a new instance of ScoringAsset identified by the specified name. Verifies expected asset class type.
     *
     * @param <T> the expected asset data type
     * @param name identifies the asset to get (must not be null/empty)
     * @param expectedClass the expected data type
     * @return a new instance of the specified asset
     * @throws java.lang.IllegalArgumentException if name is null/empty or expected asset class is null
     * @throws java.lang.IllegalStateException if asset name is not supported or if there is an error creating the asset
     */
    public static <T extends Asset> T getAsset(final String name, final Class<T> expectedClass) {

        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Scoring Asset name cannot be null/empty");
        }
        if (expectedClass == null) {
            throw new IllegalArgumentException("Expected Scoring Asset class cannot be null");
        }

        Class<? extends Asset> assetClass = assetClasses.get(name);
        if (assetClass == null) {
            throw new IllegalStateException("Unsupported Scoring Asset name (no matching asset type): " + name);
        }

        try {
            // Unlike the one-argument form, a type mismatch is caught here: Class.cast throws
            // inside the try, so it surfaces as IllegalStateException naming both types.
            return expectedClass.cast(assetClass.newInstance());
        } catch (Exception e) {
            throw new IllegalStateException("Failed to create Scoring Asset for: " + name + ", type: "
                    + assetClass.getName() + ", expected: " + expectedClass.getName(), e);
        }
    }

    /**
     * Register a scoring asset type.
     *
     * @param name the asset name (must not be null/empty)
     * @param assetClass the asset class (must not be null)
     * @throws java.lang.IllegalArgumentException if name is null/empty or asset class is null
     */
    private static void registerAsset(final String name, final Class<? extends Asset> assetClass) {

        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Scoring Asset name cannot be null/emtpy");
        }

        if (assetClass == null) {
            throw new IllegalArgumentException("Scoring Asset class cannot be null");
        }

        // A duplicate name across all loaded services is rejected, not overwritten; during static
        // initialization this aborts loading of the class.
        if (assetClasses.containsKey(name)) {
            throw new IllegalArgumentException("Scoring Asset name [" + name + "] already registered with: "
                    + assetClasses.get(name));
        }

        assetClasses.put(name, assetClass);

        logger.debug("Registered scoring asset: {} --> {}", name, assetClass.getName());
    }

    /* Initialize */
    static {
        // registerAsset is private and only called from this block, so the map only changes during
        // class initialization.
        assetClasses = new HashMap<>();

        // iterate over all registered services and add the assets to ScoringAssetManager
        try {

            // iterate over registered ScoringAssetService implementations
            ServiceLoader<ScoringAssetService> scoringAssetServices = ServiceLoader.load(ScoringAssetService.class);
            // ServiceLoader instantiates each provider listed under META-INF/services. A provider
            // that cannot be loaded throws ServiceConfigurationError, which is an Error and not
            // caught below.
            for (ScoringAssetService assetService : scoringAssetServices) {
                logger.info("Registering scoring assets from [{}]", assetService.getClass());
                Map<String, Class<? extends Asset>> serviceAssets = assetService.getAssetClasses();
                for (Map.Entry<String, Class<? extends Asset>> assetMapping : serviceAssets.entrySet()) {
                    registerAsset(assetMapping.getKey(), assetMapping.getValue());
                }
            }
        } catch (Exception e) {
            logger.error("FATAL: Failed to initialize ScoringAssetManager: " + e, e);
            // After this the class stays unusable: the first use gets ExceptionInInitializerError,
            // and later uses get NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

}
