/*
 * Opens a logged-in session before each test and closes it after. The favourites test adds two
 * favourites, lists them, and sends the reversed list as the new order. The scene test adds a
 * scene, gives it the light as an action, runs the scene's actions and reads the light's new state
 * from event 9, then deletes the scene.
 */
package com.prirolia.sdk;

import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.NormalBean;
import com.prirolia.sdk.bean.SceneBaseBean;
import com.prirolia.sdk.bean.SceneBean;
import com.prirolia.sdk.bean.device.LightCBean;
import com.prirolia.sdk.interf.PublicCmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites and scenes, as the home screen's favourite and scene tabs use them. */
@RunWith(RobolectricTestRunner.class)
public class SdkSceneTest {
    private SdkSession session;
    private final PublicCmd cmd = PublicCmd.getInstance();

    @Before
    public void setUp() throws Exception {
        session = SdkSession.open(true);
    }

    @After
    public void tearDown() throws Exception {
        session.close();
    }

    @Test
    public void favouritesAddListSort() throws Exception {
        cmd.receiveNormalAdd(SdkSession.LIGHT);
        // Each add answers on event 39 with the favourite's device id.
        assertEquals(SdkSession.LIGHT, session.<NormalBean>await(39).getDevid());
        cmd.receiveNormalAdd(SdkSession.DOOR_SENSOR);
        session.await(39);

        cmd.receiveNormalGet();
        ArrayList<NormalBean> favourites = session.await(45);
        assertEquals(2, favourites.size());
        // The list comes back in the order of adding, light first.
        assertEquals(SdkSession.LIGHT, favourites.get(0).getBaseBean().getSn());

        Collections.reverse(favourites);
        // The reversed list is sent as the new order, and event 43 returns it in that order.
        cmd.receiveNormalSort(favourites);
        List<NormalBean> sorted = session.await(43);
        assertEquals(SdkSession.DOOR_SENSOR, sorted.get(0).getDevid());
        assertEquals(SdkSession.LIGHT, sorted.get(1).getDevid());
    }

    @Test
    public void sceneAddListDeviceRunDelete() throws Exception {
        cmd.receiveDeviceList();
        LightCBean light = null;
        for (BaseBean b : session.<List<BaseBean>>await(5)) {
            if (SdkSession.LIGHT.equals(b.getSn())) light = (LightCBean) b;
        }

        cmd.receiveSceneAdd("Evening", 2);
        // The new scene comes back on event 47, and the list on event 53 holds it last.
        SceneBean scene = session.await(47);
        assertEquals("Evening", scene.getName());
        cmd.receiveSceneGet();
        List<SceneBean> scenes = session.await(53);
        assertEquals(scene.getId(), scenes.get(scenes.size() - 1).getId());

        // The desired state is set on the bean before it is added as an action, so the scene
        // stores the light as on at brightness 30.
        light.setON(true);
        light.setBrightness(30);
        cmd.receiveSceneDeviceAdd(scene.getId(), light);
        SceneBaseBean action = session.await(55);
        assertEquals(SdkSession.LIGHT, action.getBaseBean().getSn());

        cmd.receiveSceneDeviceGet(scene.getId());
        ArrayList<SceneBaseBean> actions = session.await(61);
        // Running the stored actions makes the light report that state on event 9.
        cmd.receiveSceneControl(actions);
        LightCBean state = session.await(9);
        assertTrue(state.isON());
        assertEquals(30, state.getBrightness());

        cmd.receiveSceneDelete(scene.getId());
        // The delete answers on event 49 with Boolean.TRUE.
        assertEquals(Boolean.TRUE, session.await(49));
    }
}
