/*
 * Holds the settings for one item: its ID, a count, three on/off flags and a colour kept as a
 * string, all in public mutable fields.
 */
package de.tortebex.lootmate.client.objects;

public class CustomItem {
    public String itemID;
    public int count;
    public boolean beam;
    public boolean hotbarMsg;
    public boolean invHighlight;
    public String hexColor;
    public CustomItem(String itemID, int count, boolean beam, boolean hotbarMsg, boolean invHighlight, String hexColor) {
        this.itemID = itemID;
        this.count = count;
        this.beam = beam;
        this.hotbarMsg = hotbarMsg;
        this.invHighlight = invHighlight;
        this.hexColor = hexColor;
    }
}
