// Stand-in for AndEngine's RatioResolutionPolicy (org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy): without a render view there is nothing to letterbox, so the whole surface is used.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
    public RatioResolutionPolicy(float width, float height) {
    }
}
