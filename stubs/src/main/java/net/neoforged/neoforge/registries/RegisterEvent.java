package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's registry event, which the host posts once on each mod bus. */
public class RegisterEvent extends Event {
}
