/*
 * Checks how enchantments are read from an item in three ways: from tooltip lines, from the item's
 * custom data for stacking progress, and from repository JSON that carries overrides. Each test
 * starts the test host and ticks the client until the repository's first load completes, because
 * the ultimate, stacking and override data all come from that load. Tooltip parsing is a two-step
 * call: findFirstLineIndex locates the first enchantment line, and extract reads the tooltip from
 * that line onward.
 */
package dev.telnezo.noba.features.inventory.enchants

import dev.telnezo.noba.TestHost
import dev.telnezo.noba.core.enchantments.AbstractEnchantment
import dev.telnezo.noba.core.enchantments.Enchantments
import dev.telnezo.noba.repo.Repo
import dev.telnezo.noba.core.enchantments.StackingEnchantment
import dev.telnezo.noba.core.enchantments.UltimateEnchantment
import dev.telnezo.noba.repo.RepoManager
import dev.telnezo.noba.utils.items.ItemUtils.getAsSkyBlockItem
import dev.telnezo.noba.utils.mc.text.legacyToComponent
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertIs
import kotlin.test.assertNull
import net.minecraft.core.component.DataComponents
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.IntTag
import net.minecraft.nbt.StringTag
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.component.CustomData
import net.minecraft.world.item.component.ItemLore
import net.minecraft.network.chat.Component
import org.junit.jupiter.api.Test
import stubs.host.HostMain

class EnchantmentParsingTest {
    /**
     * Turns legacy section-sign strings into components, the form in which tooltip lines reach the
     * extractor.
     */
    private fun lines(vararg lines: String) = lines.map { it.legacyToComponent() }

    @Test
    fun `tooltip lines give each enchantment with its numeral, repo entry and description, up to the blank line`() {
        TestHost.start()
        // Ticks at most 500 times, sleeping 5 ms after each tick, until FIRST_LOAD completes; the
        // loop itself never fails on timeout, so a slow load shows up as failing assertions
        // further down.
        repeat(500) { if(!RepoManager.FIRST_LOAD.isCompleted) HostMain.tick(1).also { Thread.sleep(5) } }
        val tooltip = lines("§6Sword", "§7Damage: §c+5", "", "§d§lSoul Eater IV§9, §9Champion X§9, §9Made Up II",
            "§7Some description.", "§9Sharpness III", "", "§6§lLEGENDARY SWORD")
        val index = EnchantmentExtractor.findFirstLineIndex(tooltip)
        assertEquals(3, index)
        // Only the lines from the first enchantment line onward are passed; parsing stops at the
        // next blank line, so the rarity line is never read as an enchantment.
        val parsed = EnchantmentExtractor.extract(ItemStack(Items.byId("diamond_sword")), tooltip.drop(index))
        // The comma-separated line yields three entries and the next coloured line a fourth, kept
        // in tooltip order.
        assertEquals(listOf("Soul Eater IV", "Champion X", "Made Up II", "Sharpness III"), parsed.map { "${it.name} ${it.numeral}" })
        assertIs<UltimateEnchantment>(parsed[0].enchant)
        // "Made Up" has no repository entry, so its enchant is null, yet its name, numeral and
        // description are still parsed.
        assertNull(parsed[2].enchant)
        assertEquals(listOf("Some description."), parsed[2].description.map { it.string })
        // A tooltip made of these two lines yields -1, the no-match result.
        assertEquals(-1, EnchantmentExtractor.findFirstLineIndex(lines("§9Sharpness V", "§7Damage: §c+5")))
    }

    @Test
    fun `stacking enchantments take their tiers from the repo and their progress from the item`() {
        TestHost.start()
        repeat(500) { if(!RepoManager.FIRST_LOAD.isCompleted) HostMain.tick(1).also { Thread.sleep(5) } }
        // The repository entry for champion must be a StackingEnchantment, with its max and good
        // tiers being 10 and 8.
        val champion = assertIs<StackingEnchantment>(Enchantments.ENCHANTMENTS["champion"])
        assertEquals(10 to 8, champion.max to champion.good)
        val nbt = CompoundTag().apply {
            put("id", StringTag("SWORD"))
            put("enchantments", CompoundTag().apply { put("champion", IntTag(10)); put("sharpness", IntTag(5)) })
            // The combat xp stored on the item is what supplies the progress value asserted below.
            put("champion_combat_xp", IntTag(3_200_000))
        }
        val item = ItemStack(Items.byId("diamond_sword")).apply { set(DataComponents.CUSTOM_DATA, CustomData.of(nbt)) }
        // Only champion appears, mapped to level 10, xp 3,200,000 and a null third value;
        // sharpness is also on the item but is not a stacking enchantment.
        assertEquals(mapOf(champion to Triple(10, 3_200_000, null)), item.getAsSkyBlockItem()!!.stackingEnchantProgress)
    }

    @Test
    fun `an override applies on the items its condition matches`() {
        TestHost.start()
        repeat(500) { if(!RepoManager.FIRST_LOAD.isCompleted) HostMain.tick(1).also { Thread.sleep(5) } }
        // The override lowers max to 3 and good to 2 only when the item is a melee type and does
        // not have smite.
        val enchant = Repo.JSON.decodeFromString<AbstractEnchantment>("""{"type": "standard", "id": "e", "name": "E", "max": 5, "good": 3,
            "overrides": [{"max": 3, "good": 2, "when": {"type": "all", "conditions": [{"type": "item", "types": ["melee"]},
                {"type": "not", "condition": {"type": "has", "enchantment": "smite"}}]}}]}""")
        // Builds a sword with the SWORD id, every given enchantment at level 1, and a single lore
        // line naming its rarity and type.
        fun sword(vararg enchantments: String) = ItemStack(Items.byId("diamond_sword")).apply {
            set(DataComponents.CUSTOM_DATA, CustomData.of(CompoundTag().apply {
                put("id", StringTag("SWORD"))
                put("enchantments", CompoundTag().apply { enchantments.forEach { put(it, IntTag(1)) } })
            }))
            set(DataComponents.LORE, ItemLore(listOf(Component.literal("RARE SWORD"))))
        }
        val condition = enchant.overrides.single().`when`
        // The sharpness sword meets both conditions, while the smite sword fails the negated "has"
        // condition.
        assertEquals(listOf(true, false), listOf(sword("sharpness"), sword("smite")).map(condition::check))
        // A plain stone with no custom data fails the condition.
        assertFalse(condition.check(ItemStack(Items.byId("stone"))))
    }
}
