// Stand-in for Jade's BoxElement: the tooltip box shown on screen, holding the collected tooltip.
package snownee.jade.api.ui;

import snownee.jade.api.ITooltip;

public class BoxElement {
    private final ITooltip tooltip;

    public BoxElement(ITooltip tooltip) {
        this.tooltip = tooltip;
    }

    public ITooltip getTooltip() {
        return tooltip;
    }
}
