/*
 * Group variant of the banner state machine. It keeps a group context and always evaluates to a
 * new initial group state, which then queries the tracker to choose the actual state.
 */
package com.amazon.gallery.thor.uploadbanner;

public class GroupUploadBannerStateMachine extends UploadBannerStateMachine {

    public GroupUploadBannerStateContext stateContext;

    @Override
    public void setStateContext(UploadBannerStateContext stateContext) {
        super.setStateContext(stateContext);
        this.stateContext = (GroupUploadBannerStateContext)stateContext;
    }

    @Override
    public UploadBannerState evaluateCurrentState() {
        return new GroupInitialBannerState(stateContext);
    }

    @Override
    public UploadBannerStateContext getStateContext() {
        return stateContext;
    }
}
