/*
 * Runs the salad-cutting step of the lunch maker. A hand slides across the screen first. The
 * player then taps each ingredient in a fixed order to slide it onto the cutting board, taps the
 * knife to switch to the cutting knife, and taps that repeatedly to step the ingredient through
 * its cut frames. Every tap comes into identifyClickButton as the string tag that
 * performActionOnSprite gave the sprite. The single counter field carries cut progress across all
 * seven items, and the last cut reveals a next button that builds and switches to the second
 * making scene. An exit dialog on the HUD can end the process.
 */
package com.norrerel.lunch.foods.maker.scene;

import com.norrerel.lunch.foods.maker.MainActivity;
import com.norrerel.lunch.foods.maker.interfaces.SpriteClickHandler;
import com.norrerel.lunch.foods.maker.manager.ResourcesManager;
import com.norrerel.lunch.foods.maker.manager.SceneManager;
import com.norrerel.lunch.foods.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.lunch.foods.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * Acts as both the scene and the click handler of its own sprites. Each sprite reports taps back
 * with the string passed to performActionOnSprite, so those strings must match the literals tested
 * in identifyClickButton character for character.
 */
public class SaladMakingScene extends Scene implements SpriteClickHandler {

    /**
     * Set in createResource. Supplies the sprite factories, the HUD, the dialog region, the
     * getSize helper and the following scene, so createResource must run before createScene.
     */
    MainActivity activity;
    /**
     * bowl, bowlcover, knife, knife2 and the dialog backdrop live on the activity's HUD, and
     * cutboard, hand and next are children of this scene. The seven salad items are children of
     * bowl, so their positions and moves are in bowl's coordinates, and scaling bowl to 0 hides
     * them too.
     */
    private GameAnimatedSprite bowl, bowlcover, knife, knife2, saladitem1,
            saladitem2, saladitem3, saladitem4, saladitem5, saladitem6,
            saladitem7, hand, next, transImgnew, dialog, yesButton, noButton,
            cutboard;

    /**
     * Tile 4 of this region is the backdrop, 2 the panel, 3 the yes button and 0 the no button.
     */
    private TiledTextureRegion dialogRegion;
    /**
     * Each knife2 tap handles the current value and then increments it. Values 0–5 belong to
     * saladitem3, 6–9 to saladitem2, 10–14 to saladitem4, 15–18 to saladitem5, 19–22 to
     * saladitem6, 23 to saladitem7 and 24–26 to saladitem1. At 27 no branch matches, so further
     * knife2 taps change nothing.
     */
    private int counter = 0;
    GameSprite bg;
    /**
     * The 800x480 background image, loaded from the washing-scene folder and drawn by bg.
     */
    TextureRegion bgregion;
    String select = "";
    SaladMakingScene instance;

    /**
     * Loads the three regions every sprite here draws from. createScene uses region, bgregion and
     * dialogRegion without checks, so they must be set first.
     */
    public void createResource() {
        activity = MainActivity.getInstance();
        instance = this;
        // The tiled atlas described by making_scene.xml. Every tile number passed to animate for
        // bowl, items, knives, hand, next and cutboard indexes into it.
        region = ResourcesManager.getInstance().getAnimatedRegion(
                "gfx/making_scene/", "making_scene.xml", new int[1], 73);
        bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480,
                "gfx/washingscene/bg.png");
        // Taken from the activity rather than loaded from a file here.
        dialogRegion = activity.getDialogResource();
    }

    /**
     * Builds the scene in draw order. bowl() must come before saladitems() because each item is
     * attached to bowl. dialog() comes last, so its backdrop is attached to the HUD after the bowl
     * and knives and is drawn above them.
     */
    public void createScene() {
        initilazeVariable();
        actionsOnScene();
        bg();
        bowl();
        cutboard();
        hand();
        knife();
        saladitems();
        next();
        dialog();
        activity.admobInterstial();
    }

    /**
     * Empty body: calling it has no effect.
     */
    private void initilazeVariable() {

    }

    private void actionsOnScene() {
        // Resets this scene as an entity before the touch settings below are applied.
        reset();
        // Lets entities that fall outside the camera skip drawing.
        this.setCullingEnabled(true);
        // Touch areas are checked from the most recently registered to the first. Later-registered
        // sprites, such as the dialog backdrop and buttons, are therefore tested before areas
        // registered earlier.
        this.setOnAreaTouchTraversalFrontToBack();
        // With binding on action down, the listener that got the down event keeps receiving move
        // and up events for that touch even if the finger leaves it.
        this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);
    }

    private void bg() {
        // Attached first among this scene's children, so it is drawn beneath cutboard, hand and
        // next.
        bg = activity.getSimpleSprite(0.0f, 0.0f, 100.0f, 100.0f, bgregion);
        this.attachChild(bg);
    }

    /*
     * ********************************************************************************
     * EXIT DIALOG
     * ********************************************************************************
     */
    public void appearDialog() {
        // Shows the exit dialog. It registers the backdrop and both buttons as touch areas,
        // reveals the backdrop, and grows the panel from scale 0 to 1 while it turns 720 degrees
        // (two full turns) in 0.4 seconds.
        this.registerTouchArea(transImgnew);
        this.registerTouchArea(yesButton);
        this.registerTouchArea(noButton);
        transImgnew.setScale(1f);
        // Clearing first stops a grow left over from an earlier call from running alongside the
        // new one.
        dialog.clearEntityModifiers();
        dialog.registerEntityModifier(new ParallelEntityModifier(
                new ScaleModifier(.4F, 0, 1f), new RotationModifier(.4F, 0,
                720f)));
    }

    /**
     * Builds the hidden exit dialog on the HUD. The backdrop holds the panel, and the panel holds
     * both buttons, so scaling the backdrop or panel to 0 hides everything beneath it. The
     * backdrop and buttons get tags and touch areas now, but the panel gets neither.
     */
    private void dialog() {
        transImgnew = activity.getAnimatedSprite(0.0f, 0.0f, 100.0f, 100.0f,
                dialogRegion);
        // Attached to the HUD before performActionOnSprite, so that helper sees a parent and does
        // not also attach it to this scene.
        activity.getHud().attachChild(transImgnew);
        performActionOnSprite(transImgnew, "transImgnew");
        this.registerTouchArea(transImgnew);
        transImgnew.animate(new long[] { 1 }, new int[] { 4 });
        // Scale 0 keeps the whole dialog invisible until appearDialog sets the backdrop back to 1.
        transImgnew.setScale(0.0f);

        dialog = activity.getAnimatedSprite(15.0f, 30.0f, 70.0f, 70.0f,
                dialogRegion);
        transImgnew.attachChild(dialog);
        dialog.animate(new long[] { 1 }, new int[] { 2 });
        // Starts at 0 so the ScaleModifier in appearDialog grows it from nothing.
        dialog.setScale(0.0f);

        // Button positions are relative to the panel, so they move, scale and turn with it.
        yesButton = activity.getAnimatedSprite(10.0f, 28.0f, 18.0f, 15.0f,
                dialogRegion);
        dialog.attachChild(yesButton);
        performActionOnSprite(yesButton, "yesButton");
        this.registerTouchArea(yesButton);
        yesButton.animate(new long[] { 1 }, new int[] { 3 });

        noButton = activity.getAnimatedSprite(40.0f, 28.0f, 18.0f, 15.0f,
                dialogRegion);
        dialog.attachChild(noButton);
        performActionOnSprite(noButton, "noButton");
        this.registerTouchArea(noButton);
        noButton.animate(new long[] { 1 }, new int[] { 0 });
    }

    /*
     * ********************************************************************************
     * BOWL
     * ********************************************************************************
     */
    private void bowl() {
        // bowl and bowlcover share the same spot and size. bowlcover, tile 0, is attached after
        // bowl, so it is drawn above bowl and above the salad items, which are drawn as bowl's
        // children.
        bowl = activity.getAnimatedSprite(5f, 50f, 29f, 30f, region);
        bowl.animate(new long[] { 1 }, new int[] { 1 });
        activity.getHud().attachChild(bowl);

        bowlcover = activity.getAnimatedSprite(5f, 50f, 29f, 30f, region);
        bowlcover.animate(new long[] { 1 }, new int[] { 0 });
        activity.getHud().attachChild(bowlcover);

    }

    /*
     * ********************************************************************************
     * CUT BOARD
     * ********************************************************************************
     */
    private void cutboard() {
        // A child of the scene, not the HUD, so it is drawn below the HUD sprites, including the
        // items that slide over it.
        cutboard = activity.getAnimatedSprite(55f, 52f, 45f, 20f, region);
        cutboard.animate(new long[] { 1 }, new int[] { 7 });
        this.attachChild(cutboard);
    }

    /*
     * ********************************************************************************
     * SALAD ITEMS
     * ********************************************************************************
     */
    private void saladitems() {
        // Each item is a bowl child tagged "saladitemN" but gets no touch area here. saladitem3
        // becomes tappable when the hand finishes, and each other item becomes tappable in the
        // knife2 branch that ends the item before it.
        saladitem1 = activity.getAnimatedSprite(2.0f, 1.0f, 22.0f, 26f,
                region);
        saladitem1.animate(new long[] { 1 }, new int[] { 64 });
        bowl.attachChild(saladitem1);
        performActionOnSprite(saladitem1, "saladitem1");

        saladitem2 = activity.getAnimatedSprite(7.0f, -15.0f, 10.0f, 45f,
                region);// CUTTING VEG
        saladitem2.animate(new long[] { 1 }, new int[] { 10 });
        bowl.attachChild(saladitem2);
        performActionOnSprite(saladitem2, "saladitem2");

        saladitem3 = activity.getAnimatedSprite(10.0f, -15.0f, 10.0f, 45f,
                region);// CUTTING VEG
        saladitem3.animate(new long[] { 1 }, new int[] { 15 });
        bowl.attachChild(saladitem3);
        performActionOnSprite(saladitem3, "saladitem3");

        // saladitem3 is first in the order, so only it pulses from the start: scale 1 to 1.1 and
        // back, one second each way, forever, until its tap handler clears it.
        saladitem3.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(new ScaleModifier(1f, 1f, 1.1f),
                        new ScaleModifier(1f, 1.1f, 1f))));

        saladitem4 = activity.getAnimatedSprite(2.0f, -15.0f, 10.0f, 45f,
                region);// CUTTING VEG
        saladitem4.animate(new long[] { 1 }, new int[] { 39 });
        bowl.attachChild(saladitem4);
        performActionOnSprite(saladitem4, "saladitem4");

        saladitem5 = activity.getAnimatedSprite(14.0f, 5.0f, 10.0f, 20f,
                region);// DRY FRUIT
        saladitem5.animate(new long[] { 1 }, new int[] { 26 });
        bowl.attachChild(saladitem5);
        performActionOnSprite(saladitem5, "saladitem5");

        saladitem6 = activity.getAnimatedSprite(17.0f, 5.0f, 10.0f, 20f,
                region);// DRY FRUIT
        saladitem6.animate(new long[] { 1 }, new int[] { 32 });
        bowl.attachChild(saladitem6);
        performActionOnSprite(saladitem6, "saladitem6");

        saladitem7 = activity.getAnimatedSprite(13.0f, 1.0f, 13f, 15.0f,
                region);// DRY FRUIT
        saladitem7.animate(new long[] { 1 }, new int[] { 2 });
        bowl.attachChild(saladitem7);
        performActionOnSprite(saladitem7, "saladitem7");

    }

    /*
     * ********************************************************************************
     * KNIFE
     * ********************************************************************************
     */
    private void knife() {
        // Visible from the start but not tappable. Its touch area is registered only when an item
        // finishes sliding onto the board.
        knife = activity.getAnimatedSprite(75f, 15.0f, 5.0f, 30.0f, region);
        knife.animate(new long[] { 1 }, new int[] { 8 });
        activity.getHud().attachChild(knife);
        performActionOnSprite(knife, "knife");

        knife2 = activity.getAnimatedSprite(75f, 50.0f, 5.0f, 35.0f, region);
        knife2.animate(new long[] { 1 }, new int[] { 9 });
        activity.getHud().attachChild(knife2);
        performActionOnSprite(knife2, "knife2");
        // Hidden until a knife tap sets it to 1; the two knives then swap visibility at each
        // item's last cut.
        knife2.setScale(0.0f);
    }

    /*
     * ********************************************************************************
     * HAND
     * ********************************************************************************
     */
    private void hand() {
        hand = activity.getAnimatedSprite(15f, 45.0f, 18.0f, 30f, region);
        hand.animate(new long[] { 1 }, new int[] { 70 });
        this.attachChild(hand);
        // Slides the hand from its start x to activity.getSize("w", 65) in 1.5 seconds. The finish
        // callback runs on a later update, after createScene has built saladitem3, so registering
        // it there is valid even though hand() runs before saladitems().
        hand.registerEntityModifier(new MoveXModifier(1.5f, hand.getX(),
                activity.getSize("w", 65), new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(
                    IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(
                    IModifier<IEntity> pModifier, IEntity pItem) {
                // Hides the guide hand. The first item becomes tappable only at this point, so
                // cutting cannot begin before the hand's slide ends.
                hand.setScale(0);
                registerTouchArea(saladitem3);
            }
        }));
    }

    /*
     * ********************************************************************************
     * NEXT BUTTON
     * ********************************************************************************
     */
    private void next() {
        next = activity.getAnimatedSprite(72, 80f, 85f, region);
        next.animate(new long[] { 1 }, new int[] { 72 });
        this.attachChild(next);
        // Hidden until the last cut, counter 26, sets its scale to 1.
        next.setScale(0.0f);
        // Loops x between 670 and 710, 1.5 seconds each way. The loop runs while hidden, so the
        // button is already swaying when it appears.
        next.registerEntityModifier(new LoopEntityModifier(
                new SequenceEntityModifier(new MoveXModifier(1.5f, 670f, 710f),
                        new MoveXModifier(1.5f, 710f, 670f))));
        performActionOnSprite(next, "next");
        // Registered from the start, at scale 0.
        this.registerTouchArea(next);
    }

    /**
     * Wires a sprite into tap dispatch. It stores the tag the sprite passes back to
     * identifyClickButton and makes this scene its handler. It attaches the sprite to this scene
     * only if it has no parent yet, so sprites already placed on the HUD, the bowl or the panel
     * stay there. Registering the touch area is left to the caller, which decides when each sprite
     * becomes tappable.
     */
    private void performActionOnSprite(GameAnimatedSprite sprite,
            String distinguish) {
        sprite.updateCurrentObject(distinguish);
        sprite.setClickHander(this);
        if (!sprite.hasParent()) {
            this.attachChild(sprite);
        }
    }

    @Override
    public void identifyClickButton(TouchEvent event, String distinguish) {
        // A tap tagged "transImgnew" skips every branch, so touching the backdrop itself does
        // nothing. The remaining tags are tested by separate ifs, and since each tag equals at
        // most one literal, at most one block runs per tap.
        if (!distinguish.equals("transImgnew")) {
            if (distinguish.equals("yesButton")) {
                // Ends the whole process immediately with status 0.
                System.exit(0);
            } else if (distinguish.equals("noButton")) {
                // Hiding the backdrop also hides the panel and buttons under it. Clearing the
                // panel's modifiers stops an unfinished grow from raising its scale again, and its
                // scale goes back to 0 for the next appearDialog.
                transImgnew.setScale(0f);
                dialog.clearEntityModifiers();
                dialog.setScale(0f);
            } else {

                if (distinguish.equals("next")) {
                    // bowl and bowlcover are HUD sprites, not children of this scene, so switching
                    // scenes alone does not remove them. Scaling bowl to 0 also hides every salad
                    // item attached to it.
                    bowl.setScale(0f);
                    bowlcover.setScale(0f);
                    // The second scene is built before it is set, so its sprites exist once it
                    // becomes the active scene.
                    activity.getMakingScene2().createScene();
                    SceneManager.getInstance().setScene(activity.getMakingScene2());
                }

                /*
                 * ********************************************************************************
                 * KNIFE WORK
                 * ********************************************************************************
                 */
                if (distinguish.equals("knife")) {
                    // Stops the knife's pulse before hiding it. Then it swaps in knife2 and makes
                    // knife2 tappable so cutting can start. The knife is tappable again only when
                    // the next item reaches the board.
                    this.unregisterTouchArea(knife);
                    knife.clearEntityModifiers();
                    knife.setScale(0f);
                    knife2.setScale(1.0f);
                    this.registerTouchArea(knife2);
                }
                // Each knife2 tap performs one step and returns. For most values it only shows the
                // next cut frame of the current item. An item's last value (5, 9, 14, 18, 22, 23
                // or 26) also slides that item to x 750 in 0.6 seconds, swaps knife2 back for
                // knife, and starts the pulse and touch area of the next item. Example: the sixth
                // tap, with counter 5, shows tile 25 on saladitem3, sets counter to 6, sends
                // saladitem3 away and makes saladitem2 pulse and become tappable.
                if (distinguish.equals("knife2")) {


                    /** Veg Cutting **/
                    if (counter == 0) {
                        // Tiles 20 to 25 are shown on saladitem3 one per tap, for counter 0 to 5.
                        saladitem3.animate(new long[]{1}, new int[]{20});
                        counter = counter + 1;
                        return;

                    } else if (counter == 1) {
                        saladitem3.animate(new long[]{1}, new int[]{21});
                        counter = counter + 1;
                        return;

                    } else if (counter == 2) {
                        saladitem3.animate(new long[]{1}, new int[]{22});
                        counter = counter + 1;
                        return;

                    } else if (counter == 3) {
                        saladitem3.animate(new long[]{1}, new int[]{23});
                        counter = counter + 1;
                        return;

                    } else if (counter == 4) {
                        saladitem3.animate(new long[]{1}, new int[]{24});
                        counter = counter + 1;
                        return;

                    } else if (counter == 5) {
                        saladitem3.animate(new long[]{1}, new int[]{25});
                        counter = counter + 1;
                        // Sliding to x 750 in bowl coordinates moves the finished item away from
                        // the board.
                        saladitem3.registerEntityModifier(new MoveXModifier(
                                .6f, saladitem3.getX(), 750f));
                        // knife reappears but is not registered here. The next item's arrival
                        // callback registers it, so the knife cannot be tapped while the board is
                        // empty.
                        knife.setScale(1.0f);
                        knife2.setScale(0.0f);
                        // Next in the fixed order is saladitem2, which pulses between 1 and 1.1
                        // until it is tapped.
                        saladitem2.registerEntityModifier(new LoopEntityModifier(
                                new SequenceEntityModifier(new ScaleModifier(1f,
                                        1f, 1.1f), new ScaleModifier(1f, 1.1f,
                                        1f))));
                        this.registerTouchArea(saladitem2);
                        return;

                    } else if (counter == 6) {
                        saladitem2.animate(new long[]{1}, new int[]{11});
                        counter = counter + 1;
                        return;

                    } else if (counter == 7) {
                        saladitem2.animate(new long[]{1}, new int[]{12});
                        counter = counter + 1;
                        return;

                    } else if (counter == 8) {
                        saladitem2.animate(new long[]{1}, new int[]{13});
                        counter = counter + 1;
                        return;

                    } else if (counter == 9) {
                        // Fourth and last cut of saladitem2 (counter 9). The item after it is
                        // saladitem4.
                        saladitem2.animate(new long[]{1}, new int[]{14});
                        counter = counter + 1;
                        saladitem2.registerEntityModifier(new MoveXModifier(
                                .6f, saladitem2.getX(), 750f));
                        saladitem4.registerEntityModifier(new LoopEntityModifier(
                                new SequenceEntityModifier(new ScaleModifier(1f,
                                        1f, 1.1f), new ScaleModifier(1f, 1.1f,
                                        1f))));
                        this.registerTouchArea(saladitem4);
                        knife.setScale(1.0f);
                        knife2.setScale(0.0f);
                        return;

                    } else if (counter == 10) {
                        saladitem4.animate(new long[]{1}, new int[]{41});
                        counter = counter + 1;
                        return;

                    } else if (counter == 11) {
                        saladitem4.animate(new long[]{1}, new int[]{42});
                        counter = counter + 1;
                        return;

                    } else if (counter == 12) {
                        saladitem4.animate(new long[]{1}, new int[]{43});
                        counter = counter + 1;
                        return;

                    } else if (counter == 13) {
                        saladitem4.animate(new long[]{1}, new int[]{44});
                        counter = counter + 1;
                        return;

                    }
                    // Starts a new if chain, but it behaves as a continuation because every
                    // earlier branch returns.
                    if (counter == 14) {
                        saladitem4.animate(new long[]{1}, new int[]{45});
                        counter = counter + 1;
                        saladitem4.registerEntityModifier(new MoveXModifier(
                                .6f, saladitem4.getX(), 750f));
                        saladitem5.registerEntityModifier(new LoopEntityModifier(
                                new SequenceEntityModifier(new ScaleModifier(1f,
                                        1f, 1.1f), new ScaleModifier(1f, 1.1f,
                                        1f))));
                        this.registerTouchArea(saladitem5);
                        knife.setScale(1.0f);
                        knife2.setScale(0.0f);
                        return;

                    } else if (counter == 15) {
                        saladitem5.animate(new long[]{1}, new int[]{28});
                        counter = counter + 1;
                        return;

                    } else if (counter == 16) {
                        saladitem5.animate(new long[]{1}, new int[]{29});
                        counter = counter + 1;
                        return;

                    } else if (counter == 17) {
                        saladitem5.animate(new long[]{1}, new int[]{30});
                        counter = counter + 1;
                        return;

                    } else if (counter == 18) {
                        // Last cut of saladitem5 (counter 18). saladitem6 pulses to 1.2 rather
                        // than 1.1.
                        saladitem5.animate(new long[]{1}, new int[]{31});
                        counter = counter + 1;
                        saladitem5.registerEntityModifier(new MoveXModifier(
                                .6f, saladitem5.getX(), 750f));
                        saladitem6.registerEntityModifier(new LoopEntityModifier(
                                new SequenceEntityModifier(new ScaleModifier(1f,
                                        1f, 1.2f), new ScaleModifier(1f, 1.2f,
                                        1f))));
                        this.registerTouchArea(saladitem6);
                        knife.setScale(1.0f);
                        knife2.setScale(0.0f);
                        return;

                    } else if (counter == 19) {
                        saladitem6.animate(new long[]{1}, new int[]{35});
                        counter = counter + 1;
                        return;

                    } else if (counter == 20) {
                        saladitem6.animate(new long[]{1}, new int[]{36});
                        counter = counter + 1;
                        return;

                    } else if (counter == 21) {
                        saladitem6.animate(new long[]{1}, new int[]{37});
                        counter = counter + 1;
                        return;

                    } else if (counter == 22) {
                        saladitem6.animate(new long[]{1}, new int[]{38});
                        counter = counter + 1;
                        saladitem6.registerEntityModifier(new MoveXModifier(
                                .6f, saladitem6.getX(), 750f));
                        saladitem7.registerEntityModifier(new LoopEntityModifier(
                                new SequenceEntityModifier(new ScaleModifier(1f,
                                        1f, 1.2f), new ScaleModifier(1f, 1.2f,
                                        1f))));
                        this.registerTouchArea(saladitem7);
                        knife.setScale(1.0f);
                        knife2.setScale(0.0f);
                        return;

                    } else if (counter == 23) {
                        // saladitem7 has a single cut step: one tap shows tile 6, sends it away
                        // and starts saladitem1 pulsing.
                        saladitem7.animate(new long[]{1}, new int[]{6});
                        counter = counter + 1;
                        saladitem7.registerEntityModifier(new MoveXModifier(
                                .6f, saladitem7.getX(), 750f));
                        saladitem1.registerEntityModifier(new LoopEntityModifier(
                                new SequenceEntityModifier(new ScaleModifier(1f,
                                        1f, 1.2f), new ScaleModifier(1f, 1.2f,
                                        1f))));
                        this.registerTouchArea(saladitem1);
                        knife.setScale(1.0f);
                        knife2.setScale(0.0f);
                        return;

                    } else if (counter == 24) {
                        saladitem1.animate(new long[]{1}, new int[]{66});
                        counter = counter + 1;
                        return;

                    } else if (counter == 25) {
                        saladitem1.animate(new long[]{1}, new int[]{67});
                        counter = counter + 1;
                        return;

                    } else if (counter == 26) {
                        saladitem1.animate(new long[]{1}, new int[]{68});
                        counter = counter + 1;
                        // The last item has no successor, so the next button is shown instead.
                        // knife2 is hidden here and knife is still hidden from its last tap, so no
                        // cutting tool remains visible.
                        saladitem1.registerEntityModifier(new MoveXModifier(
                                .6f, saladitem1.getX(), 750f));
                        next.setScale(1f);
                        knife2.setScale(0.0f);
                        return;
                    }
                    /** Veg Cutting EOD **/
                }

                /*
                 * ********************************************************************************
                 * SALADITEM2 WORK
                 * ********************************************************************************
                 */
                if (distinguish.equals("saladitem2")) {
                    // Clears the item's pulse loop, then slides it to activity.getSize("w", 60) in
                    // 0.8 seconds.
                    saladitem2.clearEntityModifiers();
                    saladitem2.registerEntityModifier(new MoveXModifier(.8f,
                            saladitem2.getX(), activity.getSize("w", 60),
                            new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    // Unregistering when the slide starts means a second tap
                                    // during the move cannot start another slide.
                                    unregisterTouchArea(saladitem2);
                                }

                                @Override
                                public void onModifierFinished(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    // On arrival saladitem2 shows tile 11, is enlarged to 260x130
                                    // at (450, -20) in bowl coordinates, and knife becomes
                                    // tappable. The knife pulses between 1 and 1.2 until the knife
                                    // handler clears it.
                                    saladitem2.animate(new long[]{1},
                                            new int[]{11});
                                    saladitem2.setSize(260.0f, 130.0f);
                                    saladitem2.setPosition(450.0f, -20.0f);
                                    registerTouchArea(knife);
                                    knife.registerEntityModifier(new LoopEntityModifier(
                                            new SequenceEntityModifier(
                                                    new ScaleModifier(1f, 1,
                                                            1.2f),
                                                    new ScaleModifier(1f, 1.2f,
                                                            1f))));

                                }
                            }));
                }

                /*
                 * ********************************************************************************
                 * SALADITEM3 WORK
                 * ********************************************************************************
                 */
                if (distinguish.equals("saladitem3")) {
                    select = "item2";
                    saladitem3.clearEntityModifiers();
                    saladitem3.registerEntityModifier(new MoveXModifier(.8f,
                            saladitem3.getX(), activity.getSize("w", 60),
                            new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    unregisterTouchArea(saladitem3);
                                }

                                @Override
                                public void onModifierFinished(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    // Arrival of saladitem3: tile 18, 260x130 at (430, -20) in
                                    // bowl coordinates. The knife pulse here goes up to 1.1.
                                    saladitem3.animate(new long[]{1},
                                            new int[]{18});
                                    saladitem3.setSize(260.0f, 130.0f);
                                    saladitem3.setPosition(430.0f, -20.0f);
                                    registerTouchArea(knife);
                                    knife.registerEntityModifier(new LoopEntityModifier(
                                            new SequenceEntityModifier(
                                                    new ScaleModifier(1f, 1,
                                                            1.1f),
                                                    new ScaleModifier(1f, 1.1f,
                                                            1f))));

                                }
                            }));

                }

                /*
                 * ********************************************************************************
                 * SALADITEM4 WORK
                 * ********************************************************************************
                 */
                if (distinguish.equals("saladitem4")) {
                    select = "item2";
                    saladitem4.clearEntityModifiers();
                    saladitem4.registerEntityModifier(new MoveXModifier(.8f,
                            saladitem4.getX(), activity.getSize("w", 60),
                            new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    unregisterTouchArea(saladitem4);
                                }

                                @Override
                                public void onModifierFinished(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    // Arrival of saladitem4: tile 40 at the same size and spot
                                    // used for saladitem3.
                                    saladitem4.animate(new long[]{1},
                                            new int[]{40});
                                    saladitem4.setSize(260.0f, 130.0f);
                                    saladitem4.setPosition(430.0f, -20.0f);
                                    registerTouchArea(knife);
                                    knife.registerEntityModifier(new LoopEntityModifier(
                                            new SequenceEntityModifier(
                                                    new ScaleModifier(1f, 1,
                                                            1.1f),
                                                    new ScaleModifier(1f, 1.1f,
                                                            1f))));

                                }
                            }));

                }

                /*
                 * ********************************************************************************
                 * SALADITEM5 WORK
                 * ********************************************************************************
                 */
                if (distinguish.equals("saladitem5")) {
                    select = "item2";
                    saladitem5.clearEntityModifiers();
                    saladitem5.registerEntityModifier(new MoveXModifier(.8f,
                            saladitem5.getX(), activity.getSize("w", 60),
                            new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    unregisterTouchArea(saladitem5);
                                }

                                @Override
                                public void onModifierFinished(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    // Arrival of saladitem5: tile 27, 260x130 at (430, -20).
                                    saladitem5.animate(new long[]{1},
                                            new int[]{27});
                                    saladitem5.setSize(260.0f, 130.0f);
                                    saladitem5.setPosition(430.0f, -20.0f);
                                    registerTouchArea(knife);
                                    knife.registerEntityModifier(new LoopEntityModifier(
                                            new SequenceEntityModifier(
                                                    new ScaleModifier(1f, 1,
                                                            1.1f),
                                                    new ScaleModifier(1f, 1.1f,
                                                            1f))));

                                }
                            }));

                }

                /*
                 * ********************************************************************************
                 * SALADITEM6 WORK
                 * ********************************************************************************
                 */
                if (distinguish.equals("saladitem6")) {
                    select = "item2";
                    saladitem6.clearEntityModifiers();
                    saladitem6.registerEntityModifier(new MoveXModifier(.8f,
                            saladitem6.getX(), activity.getSize("w", 60),
                            new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    unregisterTouchArea(saladitem6);

                                }

                                @Override
                                public void onModifierFinished(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    // Arrival of saladitem6: tile 34, placed smaller, at 200x100
                                    // and (480, -20).
                                    saladitem6.animate(new long[]{1},
                                            new int[]{34});
                                    saladitem6.setSize(200.0f, 100.0f);
                                    saladitem6.setPosition(480.0f, -20.0f);
                                    registerTouchArea(knife);
                                    knife.registerEntityModifier(new LoopEntityModifier(
                                            new SequenceEntityModifier(
                                                    new ScaleModifier(1f, 1,
                                                            1.1f),
                                                    new ScaleModifier(1f, 1.1f,
                                                            1f))));

                                }
                            }));

                }

                /*
                 * ********************************************************************************
                 * SALADITEM7 WORK
                 * ********************************************************************************
                 */
                if (distinguish.equals("saladitem7")) {
                    saladitem7.clearEntityModifiers();
                    saladitem7.registerEntityModifier(new MoveXModifier(.8f,
                            saladitem7.getX(), activity.getSize("w", 60),
                            new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    unregisterTouchArea(saladitem7);
                                }

                                @Override
                                public void onModifierFinished(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    // Arrival of saladitem7: tile 4 with a 2 ms frame, sized 70x55
                                    // at (510, 5), the smallest item on the board.
                                    saladitem7.animate(new long[]{2},
                                            new int[]{4});
                                    saladitem7.setSize(70.0f, 55.0f);
                                    saladitem7.setPosition(510.0f, 5.0f);
                                    registerTouchArea(knife);
                                    knife.registerEntityModifier(new LoopEntityModifier(
                                            new SequenceEntityModifier(
                                                    new ScaleModifier(1f, 1,
                                                            1.1f),
                                                    new ScaleModifier(1f, 1.1f,
                                                            1f))));

                                }
                            }));

                }

                /*
                 * ********************************************************************************
                 * SALADITEM1 WORK
                 * ********************************************************************************
                 */
                if (distinguish.equals("saladitem1")) {
                    saladitem1.clearEntityModifiers();
                    saladitem1.registerEntityModifier(new MoveXModifier(.8f,
                            saladitem1.getX(), activity.getSize("w", 60),
                            new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    unregisterTouchArea(saladitem1);
                                }

                                @Override
                                public void onModifierFinished(
                                        IModifier<IEntity> pModifier,
                                        IEntity pItem) {
                                    // Arrival of saladitem1: it keeps tile 64, its starting tile,
                                    // and is resized to 150x125 at (495, -15). Its cut frames 66
                                    // to 68 follow on knife2 taps.
                                    saladitem1.animate(new long[]{1},
                                            new int[]{64});
                                    saladitem1.setSize(150.0f, 125.0f);
                                    saladitem1.setPosition(495.0f, -15.0f);
                                    registerTouchArea(knife);
                                    knife.registerEntityModifier(new LoopEntityModifier(
                                            new SequenceEntityModifier(
                                                    new ScaleModifier(1f, 1,
                                                            1.1f),
                                                    new ScaleModifier(1f, 1.1f,
                                                            1f))));

                                }
                            }));

                }
            }
        }
    }

    /**
     * Empty body: this scene ignores the call.
     */
    @Override
    public void stopDesireFunction(String desireFunction) {

    }

    /**
     * Empty body: drag events for plain sprites have no effect here.
     */
    @Override
    public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
                                     String currentObject) {

    }

    /**
     * Empty body: drag events for animated sprites have no effect here, so none of this scene's
     * sprites can be dragged.
     */
    @Override
    public void moveParticularSprite(TouchEvent event,
                                     GameAnimatedSprite gameAnimatedSprite, String currentObject) {

    }
    /**
     * The shared tiled atlas used by every sprite except bg and the dialog. It is set in
     * createResource and must be loaded before createScene.
     */
    TiledTextureRegion region;
}
