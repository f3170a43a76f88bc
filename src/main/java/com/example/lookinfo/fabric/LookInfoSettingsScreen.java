/*
 * Builds a settings panel that lists registered blocks, items and entity types from the class_7923
 * registries, each with an on/off toggle backed by LookInfoVisibility. The constructor collects
 * and sorts all entries once. method_25426 derives the panel geometry from the window size and
 * calls rebuild, which recreates the search widget while keeping its text. rebuildRows then
 * filters by tab and query, clamps scrollOffset and recreates every widget for the visible page.
 * Tab, search, toggle, paging and wheel handlers each change tab, query or scrollOffset and then
 * call rebuildRows, so filtered and the widgets match what method_25394 draws.
 */
package com.example.lookinfo.fabric;

import com.example.lookinfo.LookInfoEntityIcons;
import com.example.lookinfo.LookInfoNames;
import com.example.lookinfo.LookInfoVisibility;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public final class LookInfoSettingsScreen extends class_437 {
    /**
     * Declaration order matters: method_25394 uses ordinal() to place the active-tab underline, so
     * ALL, BLOCKS, ITEMS, ENTITIES must stay in the same order as the tab buttons.
     */
    private enum Tab { ALL, BLOCKS, ITEMS, ENTITIES }
    private record Entry(class_2960 id, class_2561 name, class_1799 icon, Tab type) {}
    private final List<Entry> entries = new ArrayList<>();
    /**
     * Holds ids of items that are class_1747 instances whose method_7711 block has the same
     * registry id; the ALL tab merges each such block and item into one row.
     */
    private final Set<class_2960> pairedBlockItems = new HashSet<>();
    /**
     * Recomputed by every rebuildRows call; method_25394 and the scroll math read it and never
     * change it.
     */
    private List<Entry> filtered = List.of();
    /**
     * query keeps the search text while search is still null, before the first method_25426 call.
     */
    private Tab tab = Tab.ALL; private class_342 search; private String query = ""; private int scrollOffset;
    private int left, top, panelWidth, panelHeight, rows; private static final int ROW_HEIGHT = 28;

    public LookInfoSettingsScreen() {
        super(class_2561.method_43471("screen.lookinfo.settings"));
        // class_2246.field_10124 is skipped. A block whose method_8389 result is
        // class_1802.field_8162, the same value the item loop skips, gets a new class_1799 of
        // class_1802.field_8077 as its icon instead.
        class_7923.field_41175.forEach(block -> { if (block != class_2246.field_10124) { class_2960 id = class_7923.field_41175.method_10221(block); entries.add(new Entry(id, LookInfoNames.readable(block.method_9518(), id, "block"), block.method_8389() == class_1802.field_8162 ? new class_1799(class_1802.field_8077) : block.method_8389().method_7854(), Tab.BLOCKS)); } });
        class_7923.field_41178.forEach(item -> { if (item != class_1802.field_8162) { class_2960 id = class_7923.field_41178.method_10221(item); if (item instanceof class_1747 blockItem && class_7923.field_41175.method_10221(blockItem.method_7711()).equals(id)) pairedBlockItems.add(id); entries.add(new Entry(id, LookInfoNames.readable(item.method_7848(), id, "item"), item.method_7854(), Tab.ITEMS)); } });
        class_7923.field_41177.forEach(type -> { class_2960 id = class_7923.field_41177.method_10221(type); entries.add(new Entry(id, LookInfoNames.readable(type.method_5897(), id, "entity"), LookInfoEntityIcons.forType(type), Tab.ENTITIES)); });
        // Sorting uses Locale.ROOT lowercase so the order does not change with the user's default
        // locale; blocks, items and entities are interleaved alphabetically.
        entries.sort(Comparator.comparing(entry -> entry.name.getString().toLowerCase(Locale.ROOT)));
    }

    @Override protected void method_25426() {
        // For example, a 300 by 240 window gives panelWidth min(410, 276) = 276 and panelHeight
        // min(360, 220) = 220.
        panelWidth = Math.min(410, field_22789 - 24); panelHeight = Math.min(360, field_22790 - 20);
        left = (field_22789 - panelWidth) / 2; top = (field_22790 - panelHeight) / 2;
        // The 125 pixels are taken up by the header, search, tabs and footer; with panelHeight 220
        // this gives (220 - 125) / 28 = 3 rows. Math.max keeps at least one row on tiny windows.
        rows = Math.max(1, (panelHeight - 125) / ROW_HEIGHT); rebuild();
    }

    private void rebuild() {
        // When method_25426 runs again, the old widget's text is carried into the new one, so
        // resizing keeps the query.
        method_37067(); String previous = search == null ? query : search.method_1882();
        int innerLeft = left + 12; int innerWidth = panelWidth - 24;
        search = new class_342(field_22793, innerLeft, top + 31, innerWidth, 19, class_2561.method_43471("screen.lookinfo.search"));
        search.method_1880(100); search.method_1852(previous); search.method_47404(class_2561.method_43471("screen.lookinfo.search_hint"));
        // rebuildRows clears and re-adds every widget, so search is passed to method_25395 again
        // afterwards.
        search.method_1863(value -> { query = value; scrollOffset = 0; rebuildRows(); method_25395(search); });
        rebuildRows();
    }

    private void changeTab(Tab selected) { tab = selected; scrollOffset = 0; rebuildRows(); }

    private void rebuildRows() {
        String text = search == null ? query : search.method_1882(); query = text;
        // In ALL, only paired item entries are hidden; unpaired items still show. A match on
        // either the display name or the full id string counts, and an empty query matches
        // everything.
        filtered = entries.stream().filter(entry -> (tab == Tab.ALL || entry.type == tab) && (tab != Tab.ALL || entry.type != Tab.ITEMS || !pairedBlockItems.contains(entry.id))
            && (entry.name.getString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)) || entry.id.toString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)))).toList();
        // Example: 10 matches and 3 rows give maxOffset 7, so an offset left at 9 from a longer
        // list becomes 7.
        int maxOffset = Math.max(0, filtered.size() - rows); scrollOffset = Math.min(scrollOffset, maxOffset);
        method_37067(); method_37063(search);
        // Four tabs share innerWidth with three 4-pixel gaps; a panelWidth of 410 gives (386 - 12)
        // / 4 = 93.
        int innerLeft = left + 12; int innerWidth = panelWidth - 24; int tabWidth = (innerWidth - 12) / 4;
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.lookinfo.all"), button -> changeTab(Tab.ALL)).method_46434(innerLeft, top + 57, tabWidth, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.lookinfo.blocks"), button -> changeTab(Tab.BLOCKS)).method_46434(innerLeft + tabWidth + 4, top + 57, tabWidth, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.lookinfo.items"), button -> changeTab(Tab.ITEMS)).method_46434(innerLeft + (tabWidth + 4) * 2, top + 57, tabWidth, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.lookinfo.entities"), button -> changeTab(Tab.ENTITIES)).method_46434(innerLeft + (tabWidth + 4) * 3, top + 57, tabWidth, 20).method_46431());
        for (int index = scrollOffset; index < Math.min(filtered.size(), scrollOffset + rows); index++) {
            Entry entry = filtered.get(index); int y = top + 84 + (index - scrollOffset) * ROW_HEIGHT;
            String category = entry.type == Tab.ENTITIES ? "entity" : entry.type == Tab.ITEMS ? "item" : "block";
            // For a merged ALL-tab block row, the toggle shows on if either the block or the item
            // setting is visible.
            boolean paired = tab == Tab.ALL && entry.type == Tab.BLOCKS && pairedBlockItems.contains(entry.id); boolean visible = LookInfoVisibility.isVisible(entry.id, category) || (paired && LookInfoVisibility.isVisible(entry.id, "item"));
            // A click writes !visible to the entry's own category and, for a merged row, also to
            // "item", so both end up with the same value. rebuildRows is needed to relabel the
            // button.
            method_37063(class_4185.method_46430(class_2561.method_43471(visible ? "screen.lookinfo.on" : "screen.lookinfo.off"), button -> { LookInfoVisibility.setVisible(entry.id, category, !visible); if (paired) LookInfoVisibility.setVisible(entry.id, "item", !visible); rebuildRows(); }).method_46434(left + panelWidth - 72, y + 3, 55, 21).method_46431());
        }
        // Paging moves a whole page: at offset 2 with 3 rows, "<" goes to max(0, -1) = 0.
        int footerY = top + panelHeight - 27; method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> { scrollOffset = Math.max(0, scrollOffset - rows); rebuildRows(); }).method_46434(innerLeft, footerY, 42, 20).method_46431());
        // maxOffset is captured from this rebuild, so ">" from 6 with maxOffset 7 stops at 7.
        method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> { scrollOffset = Math.min(maxOffset, scrollOffset + rows); rebuildRows(); }).method_46434(left + panelWidth - 54, footerY, 42, 20).method_46431());
    }

    @Override public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0x48000000); drawFrame(graphics);
        graphics.method_27535(field_22793, field_22785, left + 12, top + 12, 0xFFFFFFFF);
        graphics.method_27535(field_22793, class_2561.method_43471("screen.lookinfo.close"), left + panelWidth - 82, top + 12, 0xFFADB0B7);
        // (panelWidth - 36) / 4 equals the tabWidth used in rebuildRows, so the underline sits
        // exactly under the active tab's button.
        int activeTab = tab.ordinal(); int tabWidth = (panelWidth - 36) / 4; graphics.method_25294(left + 12 + activeTab * (tabWidth + 4), top + 78, left + 12 + activeTab * (tabWidth + 4) + tabWidth, top + 80, 0xFFDDDDE2);
        for (int index = scrollOffset; index < Math.min(filtered.size(), scrollOffset + rows); index++) {
            Entry entry = filtered.get(index); int y = top + 84 + (index - scrollOffset) * ROW_HEIGHT;
            boolean hovered = mouseX >= left + 10 && mouseX < left + panelWidth - 10 && mouseY >= y && mouseY < y + ROW_HEIGHT - 2;
            // Stripe colour follows the parity of the index in filtered, not the screen row, so
            // stripes move with entries when scrolling by an odd amount.
            graphics.method_25294(left + 10, y, left + panelWidth - 10, y + ROW_HEIGHT - 2, hovered ? 0x70545A63 : (index % 2 == 0 ? 0x4843474E : 0x303B3D43));
            // An empty icon stack gets a framed "?" placeholder instead of an item drawing.
            if (entry.icon.method_7960()) {
                graphics.method_25294(left + 16, y + 3, left + 39, y + 26, 0xFF777982);
                graphics.method_25294(left + 17, y + 4, left + 38, y + 25, 0xFF22242A);
                graphics.method_25300(field_22793, "?", left + 27, y + 10, 0xFFCDD0D6);
            } else {
                // The calls on method_51448 bracket the icon draw, offsetting it into the icon
                // slot and scaling it by 1.25. The stack is restored before the next row.
                graphics.method_51448().method_22903();
                graphics.method_51448().method_46416(left + 17, y + 4, 0);
                graphics.method_51448().method_22905(1.25f, 1.25f, 1f);
                graphics.method_51427(entry.icon, 0, 0);
                graphics.method_51448().method_22909();
            }
            // Names are trimmed to panelWidth - 143 pixels so they stop before the toggle button
            // at panelWidth - 72.
            String name = field_22793.method_27523(entry.name.getString(), panelWidth - 143);
            graphics.method_25303(field_22793, name, left + 48, y + 9, 0xFFF2F2F2);
        }
        int trackTop = top + 84; int trackHeight = rows * ROW_HEIGHT - 2; int trackX = left + panelWidth - 13;
        graphics.method_25294(trackX, trackTop, trackX + 3, trackTop + trackHeight, 0x665E626B);
        if (!filtered.isEmpty()) {
            // The thumb scales with the visible share of the list but never drops below 12 pixels;
            // 3 rows of 10 give 82 * 3 / 10 = 24.
            int thumbHeight = Math.max(12, trackHeight * Math.min(rows, filtered.size()) / filtered.size());
            int maxOffset = Math.max(0, filtered.size() - rows);
            // At maxOffset 7 and offset 7, thumbY is trackTop + 58, the bottom of the 82-pixel
            // track. The zero check avoids dividing by zero when everything fits on one page.
            int thumbY = trackTop + (maxOffset == 0 ? 0 : (trackHeight - thumbHeight) * scrollOffset / maxOffset);
            graphics.method_25294(trackX, thumbY, trackX + 3, thumbY + thumbHeight, 0xFFE1E2E6);
        }
        // Shows a one-based inclusive range, for example "1–3 / 10" at offset 0.
        String position = filtered.isEmpty() ? "0 / 0" : (scrollOffset + 1) + "\u2013" + Math.min(filtered.size(), scrollOffset + rows) + " / " + filtered.size();
        graphics.method_25300(field_22793, position, field_22789 / 2, top + panelHeight - 21, 0xFFBFC1C7);
        // Called last so the widgets draw over the panel and the rows.
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    private void drawFrame(class_332 graphics) {
        int right = left + panelWidth; int bottom = top + panelHeight;
        // Layers are drawn back to front: an offset shadow, two overlapping dark rectangles and
        // two grey ones that leave notched corners, the body, bevel edges, header and footer
        // bands, then corner accents.
        graphics.method_25294(left + 5, top + 6, right + 6, bottom + 7, 0x88000000);
        graphics.method_25294(left - 3, top + 2, right + 3, bottom - 2, 0xFF18191C);
        graphics.method_25294(left + 2, top - 3, right - 2, bottom + 3, 0xFF18191C);
        graphics.method_25294(left - 2, top + 2, right + 2, bottom - 2, 0xFF777982);
        graphics.method_25294(left + 2, top - 2, right - 2, bottom + 2, 0xFF777982);
        graphics.method_25294(left, top, right, bottom, 0xDD24262B);
        graphics.method_25294(left + 2, top, right - 2, top + 2, 0xFFA9ABB2); graphics.method_25294(left, top + 2, left + 2, bottom - 2, 0xFF9698A1);
        graphics.method_25294(left + 2, bottom - 2, right - 2, bottom, 0xFF35373E); graphics.method_25294(right - 2, top + 2, right, bottom - 2, 0xFF35373E);
        graphics.method_25294(left + 3, top + 3, right - 3, top + 27, 0x9C111216);
        graphics.method_25294(left + 3, top + 27, right - 3, top + 28, 0xAA72747D);
        graphics.method_25294(left + 3, bottom - 32, right - 3, bottom - 31, 0xAA72747D);
        graphics.method_25294(left + 3, bottom - 31, right - 3, bottom - 3, 0x8014161A);
        graphics.method_25294(left - 2, top + 2, left + 2, top + 6, 0xFF4C4E55);
        graphics.method_25294(right - 2, top + 2, right + 2, top + 6, 0xFF4C4E55);
        graphics.method_25294(left - 2, bottom - 6, left + 2, bottom - 2, 0xFF4C4E55);
        graphics.method_25294(right - 2, bottom - 6, right + 2, bottom - 2, 0xFF4C4E55);
    }

    @Override public boolean method_25401(double mouseX, double mouseY, double amount) {
        // The wheel only acts over the list area between the tabs and the footer; anything else
        // goes to the superclass.
        if (mouseX >= left && mouseX <= left + panelWidth && mouseY >= top + 80 && mouseY <= top + panelHeight - 29) {
            // Each notch moves three entries against the sign of amount, clamped to 0..maxOffset,
            // whatever the size of amount.
            int maxOffset = Math.max(0, filtered.size() - rows); scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset - (int) Math.signum(amount) * 3)); rebuildRows(); return true;
        }
        return super.method_25401(mouseX, mouseY, amount);
    }

    /**
     * Returns false unconditionally and reads no screen state.
     */
    @Override public boolean method_25421() { return false; }
}
