/*
 * Holds Pantry's settings as string properties inside one PantryConfigState and exposes them as
 * typed values. load resolves pantry.properties in the given directory. It reads the file when it
 * exists, or writes the full default set there when it does not, then builds the state from
 * PantryConfigValidator.validated, given what was read and the defaults. Each typed getter asks
 * state for its key's text and parses it on every call, with nothing cached here. Setters turn
 * values into text and pass them to state; editing, saving, snapshots and remote gameplay values
 * are also forwarded straight to state.
 */
package com.belvotia.pantry.config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Pantry's local client/server config and synced gameplay config. */
public final class PantryConfig implements PantryConfigKeys {
    /**
     * Fallback chances as fractions: 0.25 is one in four and 0.50 is one in two. Both lie inside
     * the 0 to 1 range that PantryConfigConstraints gives staleHungerChance and
     * spoiledHungerChance.
     */
    public static final double DEFAULT_STALE_HUNGER_CHANCE = 0.25D;
    public static final double DEFAULT_SPOILED_HUNGER_CHANCE = 0.50D;

    /**
     * This is the only instance field, and every instance method below reaches values through it,
     * so any change to how values are stored or synced happens in this object.
     */
    private final PantryConfigState state;

    /**
     * Private, so instances are only created through load.
     */
    private PantryConfig(Path file, Properties properties) {
        this.state = new PantryConfigState(file, properties);
    }

    /**
     * On first run the file is missing, so the defaults are written to disk but the properties
     * object stays empty. Validation then has only the defaults to fall back on. When the file
     * exists, its contents are read into properties and checked against the same defaults.
     */
    public static PantryConfig load(Path configDirectory) {
        Path file = configDirectory.resolve("pantry.properties");
        // Built before the branch because both paths need it: one writes it to disk, and both hand
        // it to validation.
        Properties defaults = defaults();
        Properties properties = new Properties();
        if (Files.exists(file)) {
            PantryConfigIO.read(file, properties);
        } else {
            // properties is not filled on this path; the defaults reach the config only through
            // the validated call below.
            PantryConfigIO.write(file, defaults);
        }
        return new PantryConfig(file, PantryConfigValidator.validated(properties, defaults));
    }

    /**
     * Parsed with Double.parseDouble on each call. A stored "1.5" returns 1.5, while text that is
     * not a number throws NumberFormatException.
     */
    public double globalDecaySpeedMultiplier() {
        return doubleValue("globalDecaySpeedMultiplier");
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case. "yes", "1" or a null
     * value all read as false, so a malformed flag quietly becomes false.
     */
    public boolean showFreshnessTooltip() {
        return booleanValue("showFreshnessTooltip");
    }

    public boolean showFreshnessBar() {
        return booleanValue("showFreshnessBar");
    }

    public boolean ingredientFreshnessEnabled() {
        return booleanValue("ingredientFreshnessEnabled");
    }

    public boolean ingredientFreshnessAffectsCrafting() {
        return booleanValue("ingredientFreshnessAffectsCrafting");
    }

    public boolean showIngredientFreshnessTooltip() {
        return booleanValue("showIngredientFreshnessTooltip");
    }

    public boolean enableTestCreativeCategory() {
        return booleanValue("enableTestCreativeCategory");
    }

    public boolean showDebugSalinityTooltip() {
        return booleanValue("showDebugSalinityTooltip");
    }

    public boolean environmentDecayEnabled() {
        return booleanValue("environmentDecayEnabled");
    }

    public boolean environmentDiagnosticsEnabled() {
        return booleanValue("environmentDiagnosticsEnabled");
    }

    public double cellarBestDecayMultiplier() {
        return doubleValue("cellarBestDecayMultiplier");
    }

    public double cellarDeepBestDecayMultiplier() {
        return doubleValue("cellarDeepBestDecayMultiplier");
    }

    public double cellarWorstDecayMultiplier() {
        return doubleValue("cellarWorstDecayMultiplier");
    }

    /**
     * Integer.parseInt needs plain integer text, so a stored "12.0" throws NumberFormatException
     * rather than rounding. setInt writes values in the plain form this parse accepts.
     */
    public int cellarIdealMinDepth() {
        return intValue("cellarIdealMinDepth");
    }

    public int cellarIdealMaxDepth() {
        return intValue("cellarIdealMaxDepth");
    }

    public int cellarHeatDepth() {
        return intValue("cellarHeatDepth");
    }

    public int cellarExposureScanRadius() {
        return intValue("cellarExposureScanRadius");
    }

    public int cellarLavaScanRadius() {
        return intValue("cellarLavaScanRadius");
    }

    public int cellarIceScanRadius() {
        return intValue("cellarIceScanRadius");
    }

    public double iceCoolingDecayMultiplier() {
        return doubleValue("iceCoolingDecayMultiplier");
    }

    public double nearbyHeatDecayMultiplier() {
        return doubleValue("nearbyHeatDecayMultiplier");
    }

    public boolean cellarRoomScanEnabled() {
        return booleanValue("cellarRoomScanEnabled");
    }

    public int cellarMaxRoomAirBlocks() {
        return intValue("cellarMaxRoomAirBlocks");
    }

    public int cellarControlledVentLeakBlocks() {
        return intValue("cellarControlledVentLeakBlocks");
    }

    public int cellarDraftyLeakBlocks() {
        return intValue("cellarDraftyLeakBlocks");
    }

    public double cellarMinimumThermalMassRatio() {
        return doubleValue("cellarMinimumThermalMassRatio");
    }

    public boolean skyAltitudeBonusEnabled() {
        return booleanValue("skyAltitudeBonusEnabled");
    }

    public int skyAltitudeStartAboveSeaLevel() {
        return intValue("skyAltitudeStartAboveSeaLevel");
    }

    public double skyAltitudeBestDecayMultiplier() {
        return doubleValue("skyAltitudeBestDecayMultiplier");
    }

    public boolean climateDecayEnabled() {
        return booleanValue("climateDecayEnabled");
    }

    public double hotClimateDecayMultiplier() {
        return doubleValue("hotClimateDecayMultiplier");
    }

    public double dryHeatDecayMultiplier() {
        return doubleValue("dryHeatDecayMultiplier");
    }

    public double coldClimateDecayMultiplier() {
        return doubleValue("coldClimateDecayMultiplier");
    }

    public double freezingClimateDecayMultiplier() {
        return doubleValue("freezingClimateDecayMultiplier");
    }

    public double netherStoredDecayMultiplier() {
        return doubleValue("netherStoredDecayMultiplier");
    }

    public double environmentBestDecayMultiplier() {
        return doubleValue("environmentBestDecayMultiplier");
    }

    public double environmentWorstDecayMultiplier() {
        return doubleValue("environmentWorstDecayMultiplier");
    }

    public double barrelCellarDecayMultiplier() {
        return doubleValue("barrelCellarDecayMultiplier");
    }

    public double copperChestCoolDecayMultiplier() {
        return doubleValue("copperChestCoolDecayMultiplier");
    }

    public double copperChestHeatDecayMultiplier() {
        return doubleValue("copperChestHeatDecayMultiplier");
    }

    public double carriedBenefitStrength() {
        return doubleValue("carriedBenefitStrength");
    }

    public double carriedHeatStrength() {
        return doubleValue("carriedHeatStrength");
    }

    public int carriedHeatGraceSeconds() {
        return intValue("carriedHeatGraceSeconds");
    }

    public int carriedFullHeatSeconds() {
        return intValue("carriedFullHeatSeconds");
    }

    public double aboveGroundCellarBestMultiplier() {
        return doubleValue("aboveGroundCellarBestMultiplier");
    }

    public boolean showEnvironmentTooltip() {
        return booleanValue("showEnvironmentTooltip");
    }

    public double staleHungerChance() {
        return doubleValue("staleHungerChance");
    }

    public double spoiledHungerChance() {
        return doubleValue("spoiledHungerChance");
    }

    public int staleHungerDurationSeconds() {
        return intValue("staleHungerDurationSeconds");
    }

    public int spoiledHungerDurationSeconds() {
        return intValue("spoiledHungerDurationSeconds");
    }

    public double riskSeverityMultiplier() {
        return doubleValue("riskSeverityMultiplier");
    }

    public double riskRandomnessMultiplier() {
        return doubleValue("riskRandomnessMultiplier");
    }

    /**
     * Returns the stored text unparsed. PantryConfigConstraints.validStackingMode accepts only
     * "batch".
     */
    public String stackingMode() {
        return stringValue("stackingMode");
    }

    public double smokedSpoilTimeMultiplier() {
        return doubleValue("smokedSpoilTimeMultiplier");
    }

    public double saltedSpoilTimeMultiplier() {
        return doubleValue("saltedSpoilTimeMultiplier");
    }

    public double driedSpoilTimeMultiplier() {
        return doubleValue("driedSpoilTimeMultiplier");
    }

    public double saltedSmokedSpoilTimeMultiplier() {
        return doubleValue("saltedSmokedSpoilTimeMultiplier");
    }

    public double saltedDriedSpoilTimeMultiplier() {
        return doubleValue("saltedDriedSpoilTimeMultiplier");
    }

    public double maxPreservationSpoilTimeMultiplier() {
        return doubleValue("maxPreservationSpoilTimeMultiplier");
    }

    public int dryingCookTimeTicks() {
        return intValue("dryingCookTimeTicks");
    }

    public double cookingFreshRecovery() {
        return doubleValue("cookingFreshRecovery");
    }

    public double cookingAgingRecovery() {
        return doubleValue("cookingAgingRecovery");
    }

    public double cookingStaleRecovery() {
        return doubleValue("cookingStaleRecovery");
    }

    public double cookingSpoiledRecovery() {
        return doubleValue("cookingSpoiledRecovery");
    }

    public double cookingRecoveryVariancePercent() {
        return doubleValue("cookingRecoveryVariancePercent");
    }

    public double autoMergeFreshnessThreshold() {
        return doubleValue("autoMergeFreshnessThreshold");
    }

    public double manualMergeFreshnessThreshold() {
        return doubleValue("manualMergeFreshnessThreshold");
    }

    public boolean requireSameStageForAutoMerge() {
        return booleanValue("requireSameStageForAutoMerge");
    }

    public boolean requireSameStageForManualMerge() {
        return booleanValue("requireSameStageForManualMerge");
    }

    public boolean showMergeWarning() {
        return booleanValue("showMergeWarning");
    }

    /**
     * Reads the per-food spoil time under the spoilDays. prefix and parses it as a double. For
     * example, spoilKey "apple" reads "spoilDays.apple", and a stored "3.5" returns 3.5.
     */
    public double spoilDays(String spoilKey) {
        return doubleValue(spoilDaysKey(spoilKey));
    }

    /**
     * Forwarded to state unchanged; this class keeps no list of its own.
     */
    public void registerSpoilTime(SpoilTimeSetting setting) {
        state.registerSpoilTime(setting);
    }

    /**
     * The object returned here is the type restoreRegistrationState accepts; both calls go
     * straight to state.
     */
    public PantryConfigRegistrationState snapshotRegistrationState() {
        return state.snapshotRegistrationState();
    }

    public void restoreRegistrationState(PantryConfigRegistrationState registrationState) {
        state.restoreRegistrationState(registrationState);
    }

    /**
     * setBoolean(key, true) sends the text "true", the same form booleanValue parses back.
     */
    public void setBoolean(String key, boolean value) {
        setValidated(key, Boolean.toString(value));
    }

    /**
     * Double.toString output always parses back to the same double, so 0.1 becomes "0.1" and
     * doubleValue returns 0.1 again.
     */
    public void setDouble(String key, double value) {
        setValidated(key, Double.toString(value));
    }

    /**
     * Integer.toString(42) gives "42", plain integer text that intValue can parse.
     */
    public void setInt(String key, int value) {
        setValidated(key, Integer.toString(value));
    }

    /**
     * The text passes through unchanged, so a null value reaches state as null.
     */
    public void setString(String key, String value) {
        setValidated(key, value);
    }

    /**
     * The four default getters return what state derives from its defaults for the key, not the
     * current value.
     */
    public boolean defaultBoolean(String key) {
        return state.defaultBoolean(key);
    }

    public double defaultDouble(String key) {
        return state.defaultDouble(key);
    }

    public int defaultInt(String key) {
        return state.defaultInt(key);
    }

    public String defaultString(String key) {
        return state.defaultString(key);
    }

    /**
     * Raw text as state holds it; all the typed getters start from this same state.value call.
     */
    public String value(String key) {
        return state.value(key);
    }

    public void save() {
        state.save();
    }

    /**
     * beginEdits, editValue, applyEditsAndSave and discardEdits only forward to state, and this
     * class adds no checks on the order they are called in.
     */
    public void beginEdits() {
        state.beginEdits();
    }

    public void applyEditsAndSave() {
        state.applyEditsAndSave();
    }

    public void discardEdits() {
        state.discardEdits();
    }

    public String editValue(String key) {
        return state.editValue(key);
    }

    /**
     * serverGameTime is passed unchanged to state, which builds the snapshot.
     */
    public PantryGameplayConfigSnapshot gameplaySnapshot(long serverGameTime) {
        return state.gameplaySnapshot(serverGameTime);
    }

    /**
     * The install, clear and query calls for remote gameplay values are all handled by state.
     */
    public void installRemoteGameplay(PantryGameplayConfigSnapshot snapshot) {
        state.installRemoteGameplay(snapshot);
    }

    public void clearRemoteGameplay() {
        state.clearRemoteGameplay();
    }

    public boolean usesRemoteGameplay() {
        return state.usesRemoteGameplay();
    }

    /**
     * Static so key names can be built without a config instance, as PantryConfigDefaults does
     * when writing spoil defaults.
     */
    public static String spoilDaysKey(String spoilKey) {
        return "spoilDays." + spoilKey;
    }

    /**
     * Each settings view is built by that type's from method on every call. environmentSettings
     * differs: it goes through state, which receives this config as an argument.
     */
    public FreshnessSettings freshnessSettings() {
        return FreshnessSettings.from(this);
    }

    public CreativeDebugSettings creativeDebugSettings() {
        return CreativeDebugSettings.from(this);
    }

    public RiskSettings riskSettings() {
        return RiskSettings.from(this);
    }

    public PreservationSettings preservationSettings() {
        return PreservationSettings.from(this);
    }

    public StackingSettings stackingSettings() {
        return StackingSettings.from(this);
    }

    public SalinitySettings salinitySettings() {
        return SalinitySettings.from(this);
    }

    public EnvironmentSettings environmentSettings() {
        return state.environmentSettings(this);
    }

    private static Properties defaults() {
        return PantryConfigDefaults.create();
    }

    /**
     * Package-private typed readers, so other classes in this package can read values without
     * going through the named getters.
     */
    String stringValue(String key) {
        return state.value(key);
    }

    boolean booleanValue(String key) {
        return Boolean.parseBoolean(state.value(key));
    }

    int intValue(String key) {
        return Integer.parseInt(state.value(key));
    }

    /**
     * If state returns null for a key, Double.parseDouble throws NullPointerException here instead
     * of falling back to a default.
     */
    double doubleValue(String key) {
        return Double.parseDouble(state.value(key));
    }

    /**
     * All four public setters funnel through here, so the typed setters share one path into state.
     */
    private void setValidated(String key, String value) {
        state.setValidated(key, value);
    }
}
