/*
 * Turns a position's depth below the surface, together with cover and room samples, into a
 * cellar-style decay environment. Depth falls into bands. Too shallow gives normal. A shallow
 * cellar ramps from 0.90 toward the best multiplier. An ideal band eases toward the deep best, a
 * fading band returns to 1.0, and past the heat depth a warming band applies. Shallow positions
 * also need overhead cover, and full cellars without full cover are downgraded. Room quality then
 * pulls the multiplier back toward 1.0 and picks the final type.
 */
package com.belvotia.pantry.storage;

import com.belvotia.pantry.api.StorageEnvironment;
import com.belvotia.pantry.config.EnvironmentSettings;

final class StorageCellarPolicy {
    /**
     * Number of blocks past the heat depth over which the multiplier ramps from 1.0 to the worst
     * cellar multiplier.
     */
    private static final int DEEP_HEAT_RANGE = 32;
    private static final double SHALLOW_CELLAR_START_MULTIPLIER = 0.90D;
    /**
     * Share of the distance toward 1.0 that each room flaw gives up; a scan-capped room loses the
     * most.
     */
    private static final double CONTROLLED_VENT_PENALTY = 0.25D;
    private static final double DRAFTY_VENT_PENALTY = 0.60D;
    private static final double SCAN_CAPPED_PENALTY = 0.75D;

    StorageEnvironment underground(StorageEnvironmentContext context, EnvironmentSettings settings) {
        int depth = context.depthBelowSurface();
        // The heat check runs first, so positions at or past the heat depth never get cellar
        // treatment, whatever the cover.
        if (depth >= settings.cellarHeatDepth()) {
            return warmDepth(depth, settings);
        }
        if (depth < shallowCellarStartDepth(settings)) {
            return StorageEnvironment.normal();
        }
        if (isTooShallowForCover(context, settings)) {
            return StorageEnvironment.normal();
        }

        StorageEnvironment environment = depthBasedCellar(depth, settings);
        // A severe leak returns exposed before any downgrade or room adjustment, overriding the
        // depth benefit.
        if (context.roomSample().severeLeak(settings)) {
            return StorageEnvironmentTypes.exposed();
        }
        if (needsAboveGroundDowngrade(environment, context, settings)) {
            environment = aboveGroundCellar(environment, settings);
        }
        return applyRoomQuality(environment, context.roomSample(), settings);
    }

    private static boolean isTooShallowForCover(StorageEnvironmentContext context, EnvironmentSettings settings) {
        return context.depthBelowSurface() < settings.cellarIdealMinDepth()
                && !context.coverSample().hasShallowCover(shallowCellarStartDepth(settings));
    }

    private static boolean needsAboveGroundDowngrade(
            StorageEnvironment environment,
            StorageEnvironmentContext context,
            EnvironmentSettings settings
    ) {
        return StorageEnvironmentTypes.isFullCellar(environment)
                && !context.coverSample().hasFullCellarCover(settings.cellarIdealMinDepth());
    }

    private static StorageEnvironment depthBasedCellar(int depth, EnvironmentSettings settings) {
        if (depth < settings.cellarIdealMinDepth()) {
            return shallowCellar(depth, settings);
        }
        if (depth <= settings.cellarIdealMaxDepth()) {
            return idealCellar(depth, settings);
        }
        return fadingCellar(depth, settings);
    }

    private static StorageEnvironment shallowCellar(int depth, EnvironmentSettings settings) {
        int start = shallowCellarStartDepth(settings);
        int range = Math.max(1, settings.cellarIdealMinDepth() - start);
        // Eased progress: with an ideal minimum of 12 the start is 6 and the range is 6, so depth
        // 9 gives 0.5, halfway between 0.90 and the best multiplier.
        double progress = smoothstep(clamp01((depth - start) / (double) range));
        double multiplier = lerp(SHALLOW_CELLAR_START_MULTIPLIER, settings.cellarBestDecayMultiplier(), progress);
        return StorageEnvironmentTypes.coolCellar(multiplier);
    }

    private static StorageEnvironment idealCellar(int depth, EnvironmentSettings settings) {
        // The range is at least 1, so equal minimum and maximum depths cannot divide by zero.
        int range = Math.max(1, settings.cellarIdealMaxDepth() - settings.cellarIdealMinDepth());
        double progress = smoothstep(clamp01((depth - settings.cellarIdealMinDepth()) / (double) range));
        double multiplier = lerp(settings.cellarBestDecayMultiplier(), deepBestMultiplier(settings), progress);
        return StorageEnvironmentTypes.cellar(multiplier);
    }

    private static StorageEnvironment fadingCellar(int depth, EnvironmentSettings settings) {
        int range = Math.max(1, settings.cellarHeatDepth() - settings.cellarIdealMaxDepth());
        // Linear rather than smoothed: halfway from the ideal maximum to the heat depth gives a
        // multiplier halfway between the deep best and 1.0.
        double progress = clamp01((depth - settings.cellarIdealMaxDepth()) / (double) range);
        double multiplier = lerp(deepBestMultiplier(settings), 1.0D, progress);
        return StorageEnvironmentTypes.cellar(multiplier);
    }

    private static double deepBestMultiplier(EnvironmentSettings settings) {
        // Taking the minimum means the deep best is never worse than the regular best.
        return Math.min(settings.cellarBestDecayMultiplier(), settings.cellarDeepBestDecayMultiplier());
    }

    private static StorageEnvironment aboveGroundCellar(StorageEnvironment environment, EnvironmentSettings settings) {
        // The downgrade can only raise the multiplier to at least the above-ground best; it never
        // improves it.
        double multiplier = Math.max(environment.decayMultiplier(), settings.aboveGroundCellarBestMultiplier());
        return StorageEnvironmentTypes.coolCellar(multiplier);
    }

    private static StorageEnvironment warmDepth(int depth, EnvironmentSettings settings) {
        // For example, 16 blocks past the heat depth gives progress 0.5, halfway from 1.0 to the
        // worst cellar value, and the result is capped at the environment-wide worst.
        double progress = clamp01((depth - settings.cellarHeatDepth()) / (double) DEEP_HEAT_RANGE);
        double multiplier = Math.min(
                settings.environmentWorstDecayMultiplier(),
                lerp(1.0D, settings.cellarWorstDecayMultiplier(), progress)
        );
        return StorageEnvironmentTypes.warmDepth(multiplier);
    }

    private static StorageEnvironment applyRoomQuality(
            StorageEnvironment environment,
            StorageRoomSample room,
            EnvironmentSettings settings
    ) {
        // A thermal mass quality of 1 keeps the multiplier and 0 returns 1.0; 0.7 at quality 0.5
        // gives 0.85.
        double multiplier = applyThermalMass(environment.decayMultiplier(), room, settings);
        // The checks run in priority order and only the first matching flaw applies; scan-capped
        // 0.8 becomes 0.8 + 0.2 * 0.75 = 0.95.
        if (room.scanCapped()) {
            return StorageEnvironmentTypes.draftyCellar(lerp(multiplier, 1.0D, SCAN_CAPPED_PENALTY));
        }
        if (room.controlledVent(settings)) {
            return StorageEnvironmentTypes.coolCellar(lerp(multiplier, 1.0D, CONTROLLED_VENT_PENALTY));
        }
        if (room.draftyVent(settings)) {
            return StorageEnvironmentTypes.draftyCellar(lerp(multiplier, 1.0D, DRAFTY_VENT_PENALTY));
        }
        // Poor thermal mass on its own labels the result a cool cellar rather than a full cellar.
        if (room.thermalMassQuality(settings) < 1.0D) {
            return StorageEnvironmentTypes.coolCellar(multiplier);
        }
        if (StorageEnvironmentTypes.isCoolCellar(environment)) {
            return StorageEnvironmentTypes.coolCellar(multiplier);
        }
        return StorageEnvironmentTypes.cellar(multiplier);
    }

    private static double applyThermalMass(double multiplier, StorageRoomSample room, EnvironmentSettings settings) {
        return lerp(1.0D, multiplier, room.thermalMassQuality(settings));
    }

    private static int shallowCellarStartDepth(EnvironmentSettings settings) {
        // Half the ideal minimum depth rounded up, never below 4: an ideal minimum of 12 gives 6,
        // and 5 gives 4.
        return Math.max(4, (int) Math.ceil(settings.cellarIdealMinDepth() / 2.0D));
    }

    private static double lerp(double start, double end, double progress) {
        // Progress is clamped, so the result never overshoots either end.
        return start + (end - start) * clamp01(progress);
    }

    private static double clamp01(double value) {
        return Math.max(0.0D, Math.min(1.0D, value));
    }

    private static double smoothstep(double value) {
        // Computes 3v² − 2v³, which maps 0 to 0 and 1 to 1 with flat slopes at both ends.
        return value * value * (3.0D - 2.0D * value);
    }
}
