/*
 * Keeps the addon food registrations and applies each batch as one unit. prepare checks a batch
 * against copies of the two maps, so a bad entry throws before anything changes. registerAll then
 * records spoil times for the new entries, swaps in the checked maps and rebuilds the definition
 * list as the built-ins followed by one definition per addon entry. snapshot and restore save and
 * bring back these maps, the definition list and the config registration state together. After
 * freeze, every call that goes through prepare throws.
 */
package com.belvotia.pantry.integration.api;

import com.belvotia.pantry.api.food.FoodVisibility;
import com.belvotia.pantry.api.food.PantryFoodRegistration;
import com.belvotia.pantry.api.preservation.PreservationMethod;
import com.belvotia.pantry.config.PantryConfig;
import com.belvotia.pantry.config.PantryConfigConstraints;
import com.belvotia.pantry.config.PantryConfigRegistrationState;
import com.belvotia.pantry.config.SpoilTimeSetting;
import com.belvotia.pantry.food.FoodDefinitionService;
import com.belvotia.pantry.food.PantryFoodDefinition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

/**
 * Transactionally applies addon-defined food policy.
 */
final class PantryFoodRegistrationManager {
    /**
     * Only these three methods may appear in a registration's supported set; validate rejects any
     * other.
     */
    private static final Set<PreservationMethod> REGISTERABLE_METHODS = Set.of(
        PreservationMethod.SMOKED, PreservationMethod.SALTED, PreservationMethod.DRIED
    );

    private final PantryConfig config;
    private final FoodDefinitionService definitions;
    private final List<PantryFoodDefinition> builtins;
    /**
     * byId and byItem always hold the same registrations, keyed by id string and by item, in the
     * order they were registered.
     */
    private final Map<String, PantryFoodRegistration> byId = new LinkedHashMap<>();
    private final Map<Item, PantryFoodRegistration> byItem = new LinkedHashMap<>();
    private boolean frozen;

    PantryFoodRegistrationManager(PantryConfig config, FoodDefinitionService definitions) {
        this.config = config;
        this.definitions = definitions;
        // Built-ins are copied once, at construction, so rebuild can start from them again each
        // time without picking up addon definitions it added earlier.
        this.builtins = List.copyOf(definitions.definitions());
    }

    synchronized void register(PantryFoodRegistration registration) {
        registerAll(List.of(registration));
    }

    /**
     * Runs the same checks as registerAll on the current state but throws away the result, so
     * nothing is stored.
     */
    synchronized void validateAll(List<PantryFoodRegistration> registrations) {
        prepare(registrations);
    }

    synchronized void registerAll(List<PantryFoodRegistration> registrations) {
        PreparedRegistrations prepared = prepare(registrations);
        // Map equality ignores order, so this returns when the batch held only registrations
        // identical to existing ones (or was empty), and no spoil setting or rebuild happens.
        if (prepared.byId().equals(byId)) {
            return;
        }
        // Only entries that are new in this batch get a spoil setting; repeated identical ones
        // were skipped in prepare.
        prepared.newRegistrations().forEach(registration ->
            registration.defaultSpoilDays().ifPresent(days -> config.registerSpoilTime(spoilSetting(registration, days)))
        );
        byId.clear();
        byId.putAll(prepared.byId());
        byItem.clear();
        byItem.putAll(prepared.byItem());
        rebuild();
    }

    /**
     * The maps are copied so later registrations don't change the saved state.
     */
    synchronized State snapshot() {
        return new State(
            new LinkedHashMap<>(byId), new LinkedHashMap<>(byItem),
            List.copyOf(definitions.definitions()), config.snapshotRegistrationState()
        );
    }

    /**
     * Puts back the definition list directly instead of calling rebuild. It does not touch the
     * frozen flag.
     */
    synchronized void restore(State state) {
        byId.clear();
        byId.putAll(state.byId());
        byItem.clear();
        byItem.putAll(state.byItem());
        definitions.replaceDefinitions(state.definitions());
        config.restoreRegistrationState(state.config());
    }

    private PreparedRegistrations prepare(List<PantryFoodRegistration> registrations) {
        if (frozen) {
            throw new IllegalStateException("Pantry food registrations are frozen because a world has started.");
        }
        // Works on copies, so entries earlier in the same batch are visible to later ones without
        // changing the live maps until registerAll swaps them in.
        Map<String, PantryFoodRegistration> candidateById = new LinkedHashMap<>(byId);
        Map<Item, PantryFoodRegistration> candidateByItem = new LinkedHashMap<>(byItem);
        List<PantryFoodRegistration> additions = new ArrayList<>();
        for (PantryFoodRegistration registration : registrations) {
            validate(registration);
            String id = registration.id().toString();
            PantryFoodRegistration existingId = candidateById.get(id);
            // A registration equal to the one already stored under its id is skipped, so
            // registering the same thing twice, or twice in one batch, succeeds quietly.
            if (registration.equals(existingId)) {
                continue;
            }
            if (existingId != null) {
                throw conflict(registration, existingId, "registration id " + id);
            }
            // Two registrations with different ids may not claim the same item.
            PantryFoodRegistration existingItem = candidateByItem.get(registration.item());
            if (existingItem != null) {
                throw conflict(registration, existingItem, "item " + BuiltInRegistries.ITEM.getKey(registration.item()));
            }
            // Addon definitions for earlier items are already in the service after rebuild, but
            // those items were caught by the byItem check above, so only built-in items reach this
            // throw.
            if (definitions.definition(registration.item()).isPresent()) {
                throw new IllegalArgumentException(
                    "Pantry food registration '" + id + "' conflicts with Pantry's built-in definition for "
                        + BuiltInRegistries.ITEM.getKey(registration.item())
                );
            }
            candidateById.put(id, registration);
            candidateByItem.put(registration.item(), registration);
            additions.add(registration);
        }
        return new PreparedRegistrations(candidateById, candidateByItem, additions);
    }

    synchronized void freeze() {
        frozen = true;
    }

    synchronized boolean frozen() {
        return frozen;
    }

    private void rebuild() {
        // Built-ins come first, then addon definitions in registration order.
        List<PantryFoodDefinition> current = new ArrayList<>(builtins);
        byId.values().stream().map(PantryFoodRegistrationManager::toDefinition).forEach(current::add);
        definitions.replaceDefinitions(current);
    }

    private static void validate(PantryFoodRegistration registration) {
        if (registration == null) throw new NullPointerException("registration");
        if (registration.defaultSpoilDays().isPresent()) {
            double days = registration.defaultSpoilDays().getAsDouble();
            // The allowed range is looked up for the key "addon.<id>". orElseThrow throws
            // NoSuchElementException if no range is defined for it.
            PantryConfigConstraints.NumericRange range = PantryConfigConstraints
                .range(PantryConfig.spoilDaysKey("addon." + registration.id())).orElseThrow();
            if (!range.contains(days)) {
                throw new IllegalArgumentException(
                    "Spoil duration must be between 0.5 and 365.0 days for " + registration.id()
                );
            }
        }
        // Shelf-stable and ignored foods must have expires false.
        if ((registration.visibility() == FoodVisibility.SHELF_STABLE
            || registration.visibility() == FoodVisibility.IGNORED) && registration.expires()) {
            throw new IllegalArgumentException(
                "Shelf-stable and ignored registrations cannot expire: " + registration.id()
            );
        }
        if (!REGISTERABLE_METHODS.containsAll(registration.supportedPreservation())) {
            throw new IllegalArgumentException(
                "Unsupported preservation capability in " + registration.id()
            );
        }
        PreservationMethod inherent = registration.inherentPreservation();
        // NONE and GILDED are allowed as inherent methods without being in the supported set. Any
        // other inherent method, such as DRIED, must also be listed as supported.
        if (inherent != PreservationMethod.NONE
            && inherent != PreservationMethod.GILDED
            && !registration.supportedPreservation().contains(inherent)) {
            throw new IllegalArgumentException(
                "Inherent preservation must also be supported by " + registration.id()
            );
        }
        // Preservation is only allowed on food that expires. A non-expiring registration must have
        // an empty supported set.
        if (!registration.expires() && !registration.supportedPreservation().isEmpty()) {
            throw new IllegalArgumentException(
                "Non-expiring registrations cannot be preservable: " + registration.id()
            );
        }
    }

    private static IllegalArgumentException conflict(
        PantryFoodRegistration incoming, PantryFoodRegistration existing, String subject) {
        return new IllegalArgumentException(
            "Pantry registration '" + incoming.id() + "' conflicts with '"
                + existing.id() + "' for " + subject
        );
    }

    private static PantryFoodDefinition toDefinition(PantryFoodRegistration registration) {
        // The supported set becomes three flags for smoked, salted and dried, which is every
        // method REGISTERABLE_METHODS allows.
        Set<PreservationMethod> supported = registration.supportedPreservation();
        return new PantryFoodDefinition(
            registration.item(),
            registration.defaultSpoilDays().isPresent()
                ? Optional.of(spoilSetting(registration, registration.defaultSpoilDays().getAsDouble()))
                : Optional.empty(),
            PantryFoodApiMappings.risk(registration.riskCategory()),
            supported.contains(PreservationMethod.SMOKED),
            supported.contains(PreservationMethod.SALTED),
            supported.contains(PreservationMethod.DRIED),
            registration.inherentPreservation(),
            false, Optional.empty(), false, registration.visibility(),
            registration.ingredientRole(),
            PantryFoodApiMappings.process(registration.defaultProcess())
        );
    }

    /**
     * Uses the same "addon.<id>" key that validate checks the range for.
     */
    private static SpoilTimeSetting spoilSetting(PantryFoodRegistration registration, double days) {
        String key = "addon." + registration.id();
        return new SpoilTimeSetting(displayName(registration), key, days);
    }

    /**
     * Builds a label from the item's registry path by splitting on underscores and capitalising
     * each word. For example, "dried_apple_slice" becomes "Dried Apple Slice", and "SMOKED_eel"
     * becomes "Smoked Eel" because the rest of each word is lowercased.
     */
    private static String displayName(PantryFoodRegistration registration) {
        String path = BuiltInRegistries.ITEM.getKey(registration.item()).getPath();
        StringBuilder label = new StringBuilder(path.length());
        for (String word : path.split("_")) {
            if (!label.isEmpty()) label.append(' ');
            label.append(Character.toUpperCase(word.charAt(0)))
                .append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return label.toString();
    }

    private record PreparedRegistrations(
        Map<String, PantryFoodRegistration> byId,
        Map<Item, PantryFoodRegistration> byItem,
        List<PantryFoodRegistration> newRegistrations
    ) { }

    /**
     * Snapshot used by restore; snapshot fills the maps with ordered copies and the definition list
     * with an immutable copy.
     */
    record State(
        Map<String, PantryFoodRegistration> byId,
        Map<Item, PantryFoodRegistration> byItem,
        List<PantryFoodDefinition> definitions,
        PantryConfigRegistrationState config
    ) { }
}
