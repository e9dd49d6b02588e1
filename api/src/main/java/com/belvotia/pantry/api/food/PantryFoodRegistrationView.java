/*
 * Accepts food registrations and reports whether registration is closed.
 */
package com.belvotia.pantry.api.food;

public interface PantryFoodRegistrationView {
    void register(PantryFoodRegistration registration);

    boolean frozen();
}
