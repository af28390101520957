/*
 * A container that pairs one VoActivity with a list of FullLevel entries and only stores and
 * returns both references.
 */
package io.dcloud.HBuilder.jutao.bean.activity.vo;

import java.io.Serializable;
import java.util.List;

public class ActivityVo implements Serializable{
    /**
     * Java serialization compares this value when it reads data back, so changing it makes earlier
     * serialized instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    private VoActivity activity;
    private List<FullLevel> fulllevel;

    public ActivityVo() {
        super();
    }

    public ActivityVo(VoActivity activity, List<FullLevel> fulllevel) {
        super();
        this.activity = activity;
        // The list is stored by reference, not copied, so later changes to the caller's list also
        // appear through getFulllevel.
        this.fulllevel = fulllevel;
    }

    public VoActivity getActivity() {
        return activity;
    }

    public void setActivity(VoActivity activity) {
        this.activity = activity;
    }

    public List<FullLevel> getFulllevel() {
        return fulllevel;
    }

    public void setFulllevel(List<FullLevel> fulllevel) {
        this.fulllevel = fulllevel;
    }

    @Override
    public String toString() {
        return "ActivityVo [activity=" + activity + ", fulllevel=" + fulllevel + "]";
    }

}
