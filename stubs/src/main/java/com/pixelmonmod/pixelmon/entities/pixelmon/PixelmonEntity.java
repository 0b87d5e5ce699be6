package com.pixelmonmod.pixelmon.entities.pixelmon;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for Pixelmon's entity: a Pixelmon out in the world. */
public class PixelmonEntity extends LivingEntity {
}
