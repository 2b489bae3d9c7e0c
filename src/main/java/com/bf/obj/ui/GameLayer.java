/*
 * Runs one game level: a hero walks right while zombies chase it, bombs lie on a background that
 * scrolls, and two recharging tools (a katana and a missile) can clear the screen. initData
 * advances the level counter, picks a background and queues image loads; updateData then frees the
 * previous level's images and calls initNext to reset all level state. During play, run steps
 * movement every 50 ms, spawns zombies and rebuilds the depth-sorted sprite list, and paint draws
 * that list and applies bomb, missile and katana hits. keyAction handles taps on the tool buttons,
 * bombs and zombies, and disingData frees every image and list at the end. All state lives in one
 * shared instance returned by getInit, and hero must exist through initData before run, paint or
 * keyAction is called.
 */
package com.bf.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.spx.SpxUtil;
import com.bf.obj.eff.BombSpx;
import com.bf.obj.eff.KatanaSpx;
import com.bf.obj.eff.MissileSpx;
import com.bf.obj.spx.ZombieSpx;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;

import java.util.ArrayList;
import java.util.Iterator;

public class GameLayer {
	/**
	 * Shared instance, created on the first getInit call and reused afterwards.
	 */
	private static GameLayer gameLayer;
	/**
	 * Created once in initData as ZombieSpx type 0; its absX and absY are what zombies chase, what
	 * the tools start from and what isGetSpx tests against.
	 */
	private ZombieSpx hero;
	/**
	 * Per-step zombie speed in pixels; initNext sets it to 5 plus a level bonus from 0 to 4.
	 */
	private int moveSpeed;
	/**
	 * Equal to spxSpeed on a movement tick while the background scrolls, else 0; it is subtracted
	 * from zombie and bomb x so they drift left with the background.
	 */
	private int moveAddSpd;
	/**
	 * Pixels per movement tick for both the hero's walk and the background scroll; initNext resets
	 * it to 4.
	 */
	private int spxSpeed;
	/**
	 * Time of the last movement tick; run only moves things once more than 50 ms have passed.
	 */
	private long moveTimeo;
	private int bgStatus;
	/**
	 * Left offset of the background image, going from 0 down to -800 while bgStatus is 1.
	 */
	private int bgPosition;
	/**
	 * 0 while playing, 1 once a zombie reaches the hero, 2 once the hero walks past x 800;
	 * initNext resets it to 0.
	 */
	public int dieStatus;
	/**
	 * Throttles the random zombie-type roll in run to at most one roll per 100 ms.
	 */
	private long spxTimeo;
	/**
	 * True only during a movement tick in the scrolling phase; paint uses it to shift bombs by the
	 * same amount as the background.
	 */
	private boolean isMove;
	private long updateTimeo;

	/**
	 * Tool bar slide state: 0 shown, 1 sliding left out of view, 3 hidden, 2 sliding back in.
	 */
	private int toolStatus;
	/**
	 * Horizontal offset of the tool bar, kept between -260 (hidden) and 0 (shown).
	 */
	private int xOff;
	private long toolTimeo;
	private int knifeStatus;
	/**
	 * Top edge of the clip rectangle used to draw the recharging katana icon, counted up from 0.
	 */
	private int knifeT;
	private long knifeTimeo;
	private int missileStatus;
	/**
	 * Same role as knifeT for the missile icon.
	 */
	private long missileT;
	private long missileTimeo;

	/**
	 * Background chosen by initData for the coming level; updateData copies it into bgImg.
	 */
	private int nextBgImg;
	private int bgImg;
	/**
	 * Shake offsets added to the background position, drawn fresh on each paint while rockType is
	 * not 0.
	 */
	private int bgX;
	private int bgY;
	/**
	 * Shake state: 0 none, 1 and 2 shake by up to 4 px, 3 by up to 6 px, 4 is the fade-out.
	 */
	private int rockType;
	private long rockTimeo;
	/**
	 * Milliseconds a full-strength shake lasts before it starts to fade.
	 */
	private int rockTime = 500;
	/**
	 * Current fade-out amplitude in pixels, counted down to 0 in state 4.
	 */
	private int rockx;
	private int rocky;
	/**
	 * Zombies still in play; paint removes each one once its status reaches 3.
	 */
	private ArrayList<ZombieSpx> zombies = new ArrayList<ZombieSpx>();
	/**
	 * Paint order for this frame: hero, zombies and bombs, sorted by absY.
	 */
	private ArrayList<SpxUtil> sprites = new ArrayList<SpxUtil>();

	/**
	 * Background images of the current level, freed by the next updateData unless initData takes
	 * the reused one out.
	 */
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	/**
	 * Background images queued by initData; updateData moves them into imageAsJPG.
	 */
	private ArrayList<Integer> nextJPG = new ArrayList<Integer>();
	/**
	 * Extra images kept for the current level; updateData frees them, except on levels 3 to 5 and
	 * 13 to 15.
	 */
	private ArrayList<Integer> lastPNG = new ArrayList<Integer>();
	private ArrayList<Integer> nextPNG = new ArrayList<Integer>();

	private ArrayList<BombSpx> bombList = new ArrayList<BombSpx>();
	/**
	 * Pool of unused indices into GameData.bombPoint, so bomb spots do not repeat until the pool
	 * runs out.
	 */
	private ArrayList<Integer> pointList = new ArrayList<Integer>();
	private MissileSpx missileSpx;
	private KatanaSpx katanaSpx;
	/**
	 * Blink frame (0 or 1) of the in-use overlay on the missile icon; knifeIndex plays the same
	 * role for the katana.
	 */
	private int missileIndex;
	private int knifeIndex;
	private long missileTime;
	private long knifeTime;
	/**
	 * Counts of spawned type-2 and type-3 zombies this level, checked against zombie1Num and
	 * zombie2Num.
	 */
	private int type1Num;
	private int type2Num;
	/**
	 * Count of plain type-1 zombies spawned from the default branch; together with the two counts
	 * above it caps spawning at 150.
	 */
	private int typeNum;

	/**
	 * Creates the two tool animations once for the shared instance; they are reused on every
	 * level.
	 */
	private GameLayer() {
		if (missileSpx == null) {
			missileSpx = new MissileSpx();
		}
		if (katanaSpx == null) {
			katanaSpx = new KatanaSpx();
		}
	}

	/**
	 * Draws back to front: background and HUD, then sprites in depth order, then the active tool
	 * effects. Bomb, missile and katana hits are applied here, when their animations reach the
	 * right frame, not in run.
	 */
	public void paint(Canvas g, Paint p) {
		paintBg(g, p);
		// sprites is rebuilt and sorted by absY in every run(). Removing a finished zombie here also
		// drops it from zombies, so keyAction and the tools stop hitting it.
		for (Iterator<SpxUtil> iterator = sprites.iterator(); iterator.hasNext();) {
			final SpxUtil sprite = iterator.next();
			if (sprite instanceof ZombieSpx) {
				final ZombieSpx zombie = (ZombieSpx) sprite;
				switch (zombie.status) {
				case 3:
					iterator.remove();
					zombies.remove(zombie);
					break;
				default:
					zombie.paintX(g, p);
					break;
				}
			} else if (sprite instanceof BombSpx) {
				final BombSpx bomb = (BombSpx) sprite;
				switch (bomb.getStatus()) {
				case 3:
					// the exploding bomb kills every walking zombie in range
					for (Iterator<ZombieSpx> itera = zombies.iterator(); itera
							.hasNext();) {
						final ZombieSpx zombie = itera.next();
						switch (zombie.getStatus()) {
						case 0:
							if (ShareCtrl.sc.touches(bomb.curX, bomb.curY,
									200, zombie.absX, zombie.absY - 20, 20)) {
								zombie.setStatus(2);
								LayerData.killNum++;
							}
							break;
						default:
							break;
						}
					}
					// Status 5 marks the blast as applied. There is no break, so control falls
					// into the painting branch below and the bomb is still moved and drawn on this
					// frame.
					bomb.setStatus(5);
				case 0:
				case 1:
				case 2:
				default:
					if (isMove) {
						bomb.updateX(-moveAddSpd);
					}
					bomb.paint(g, p);
					break;
				// A finished bomb leaves the paint list here.
				case 4:
					iterator.remove();
				}
			}
		}
		// Tool states used by missileStatus and knifeStatus: 0 is not unlocked for this layer, 1 is
		// recharging, 2 is ready, 3 is in use. Once the animation reports status 3, the tool goes
		// back to recharging from the empty icon.
		switch (missileStatus) {
		// Only state 3 (in use) draws anything; the icon states are drawn by paintMissile.
		case 3:
			missileSpx.paint(g, p);
			switch (missileSpx.getStatus()) {
			case 3:
				missileStatus = 1;
				missileT = 0;
				missileTimeo = T.getTimec();
				break;
			// The animation's damage frame: strong shake, then every walking zombie whose
			// ZOMBIE_COLL1 box overlaps the 800x480 screen dies. Setting the animation to 4
			// afterwards makes sure this runs only once.
			case 2:
				rock(3);
				for (ZombieSpx zombie : zombies) {
					switch (zombie.getStatus()) {
					case 0:
						if (T.TM
								.intersectRectWithRect(
										zombie.absX
												+ GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][0],
										zombie.absY
												+ GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][1],
										GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][2],
										GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][3],
										0, 0, 800, 480)) {
							zombie.setStatus(2);
							LayerData.killNum++;
						}
						break;
					default:
						break;
					}
				}
				missileSpx.setStatus(4);
				break;
			}
			break;
		}
		switch (knifeStatus) {
		case 3:
			katanaSpx.paint(g, p);
			switch (katanaSpx.getStatus()) {
			case 3:
				knifeStatus = 1;
				knifeT = 0;
				knifeTimeo = T.getTimec();
				break;
			// Same screen-wide hit as the missile, but without a shake, and zombies go to status 1
			// instead of 2.
			case 2:
				for (ZombieSpx zombie : zombies) {
					switch (zombie.getStatus()) {
					case 0:
						if (T.TM
								.intersectRectWithRect(
										zombie.absX
												+ GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][0],
										zombie.absY
												+ GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][1],
										GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][2],
										GameData.ZOMBIE_COLL1[zombie.actionDatIndex][zombie.actionDirect][3],
										0, 0, 800, 480)) {
							zombie.setStatus(1);
							LayerData.killNum++;
						}
						break;
					default:
						break;
					}
				}
				katanaSpx.setStatus(4);
				break;
			}
			break;
		}
	}

	private void paintBg(Canvas g, Paint p) {
		// screen shake
		switch (rockType) {
		// For 500 ms each frame takes a random offset within ±4 px; after that the shake moves to
		// the fade state 4.
		case 1:
			bgX = T.getRandom(-4, 4);
			bgY = T.getRandom(-4, 4);
			if (T.getTimec() - rockTimeo > rockTime) {
				rockType = 4;
			}
			rockx = 4;
			rocky = 4;
			break;
		case 2:
			bgX = T.getRandom(-4, 4);
			bgY = T.getRandom(-4, 4);
			if (T.getTimec() - rockTimeo > rockTime) {
				rockType = 4;
			}
			rockx = 4;
			rocky = 4;
			break;
		case 3:
			bgX = T.getRandom(-6, 6);
			bgY = T.getRandom(-6, 6);
			if (T.getTimec() - rockTimeo > rockTime) {
				rockType = 4;
			}
			rockx = 6;
			rocky = 6;
			break;
		// rockTimeo is not refreshed in state 4, so once the strong phase is over the amplitude
		// drops by one on every paint. For example, 6 falls to 0 in six frames, and then rockType
		// returns to 0.
		case 4:
			if (T.getTimec() - rockTimeo > 50 && rockx > 0) {
				--rockx;
				--rocky;
				if (rockx <= 0) {
					rockType = 0;
				}
			}
			bgX = T.getRandom(-rockx, rockx);
			bgY = T.getRandom(-rocky, rocky);
			break;
		}
		// The background is drawn at its scroll position plus the shake offset; the HUD after it
		// is not shaken.
		T.TP.paintImage(g, p, Pic.imageSrcs(bgImg), bgPosition + bgX, 240 + bgY, 3);
		T.TP.paintImage(g, p, Pic.imageSrcs(30), 54, 29, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(20), LayerData.killNum, 110, 29, 0, 3);

		T.TP.paintImage(g, p, Pic.imageSrcs(31), 655, 29, 0);
		// The level shown is gameLayer + 1 during play and gameLayer after success.
		switch (GS.gameIngStatus) {
		case GS.GAME_ING_SUC:
			T.TP.paintNumberX(g, p, Pic.imageSrcs(20), GameData.gameLayer, 710, 29,
					0, 3);
			break;
		default:
			T.TP.paintNumberX(g, p, Pic.imageSrcs(20), GameData.gameLayer + 1, 710,
					29, 0, 3);
			break;
		}
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(19), 710, 443, 0, 3,
				0);
		// Sound button frame 1 when music is on, frame 2 when it is off.
		if (PS.IS_SoundMU) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(19), 760, 443, 1,
					3, 0);
		} else {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(19), 760, 443, 2,
					3, 0);
		}
		g.save();
		// The clip keeps the sliding tool bar from being drawn outside its strip at the top of the
		// screen.
		g.clipRect(284, 0, 557, 70);
		switch (toolStatus) {
		case 0:
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), 325, 22, 0,
					3, 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), 410, 22, 1,
					3, 0);
			paintKnife(g, p, false);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), 495, 22, 2,
					3, 0);
			paintMissile(g, p, false);
			break;
		// The bar moves 6 px every 50 ms. From 0 it takes 44 steps (264 px, clamped to -260), so
		// about 2.2 s, to reach the hidden state 3. State 3 draws nothing.
		case 1:
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), xOff + 325, 22, 0,
					3, 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), xOff + 410, 22, 1,
					3, 0);
			paintKnife(g, p, true);

			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), xOff + 495, 22, 2,
					3, 0);
			paintMissile(g, p, true);
			if (T.getTimec() - toolTimeo > 50) {
				toolTimeo = T.getTimec();
				xOff -= 6;
				if (xOff <= -260) {
					xOff = -260;
					toolStatus = 3;
				}
			}
			break;
		// Reverse of state 1, back to xOff 0 and the shown state 0.
		case 2:
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), xOff + 325, 22, 0,
					3, 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), xOff + 410, 22, 1,
					3, 0);
			paintKnife(g, p, true);

			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(33), xOff + 495, 22, 2,
					3, 0);
			paintMissile(g, p, true);
			if (T.getTimec() - toolTimeo > 50) {
				toolTimeo = T.getTimec();
				xOff += 6;
				if (xOff >= 0) {
					xOff = 0;
					toolStatus = 0;
				}
			}
			break;
		}
		g.restore();
		UIB.uib.tb_l.paintDebug(g, p);
	}

	/**
	 * Draws the katana icon for its state, shifted by xOff when the bar is sliding. Ready (2)
	 * draws no icon of its own, only the button frame drawn by paintBg.
	 */
	private void paintKnife(Canvas g, Paint p, boolean isMove) {
		if (isMove) {
			switch (knifeStatus) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(55), xOff + 410, 30, 0);
				break;
			case 1:
				g.save();
				// recharge: the icon is revealed from the top step by step
				g.clipRect(xOff + 374, knifeT, xOff + 443, 349);
				T.TP.paintImage(g, p, Pic.imageSrcs(55), xOff + 410, 30, 0);
				g.restore();
				// knifeT rises by one every 130 ms, and the clip's top edge moves down with it.
				// Reaching 59 (moving) or 57 (still) takes about 7.7 s or 7.4 s, and then the
				// katana is ready.
				if (T.getTimec() - knifeTimeo > 130) {
					knifeTimeo = T.getTimec();
					knifeT++;
					if (knifeT > 58) {
						knifeStatus = 2;
					}
				}
				break;
			// In use: the icon plus an overlay from image 62 that alternates frames 0 and 1 every
			// 60 ms.
			case 3:
				T.TP.paintImage(g, p, Pic.imageSrcs(55), xOff + 410, 30, 0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(62), xOff + 411, 22,
						knifeIndex, 2, 0);
				if (T.getTimec() - knifeTime > 60) {
					knifeTime = T.getTimec();
					knifeIndex++;
					if (knifeIndex > 1) {
						knifeIndex = 0;
					}
				}
				break;
			}
		} else {
			switch (knifeStatus) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(55), 409, 20, 0);
				break;
			case 1:
				g.save();
				g.clipRect(374, knifeT, 447, 349);
				T.TP.paintImage(g, p, Pic.imageSrcs(55), 409, 20, 0);
				g.restore();
				if (T.getTimec() - knifeTimeo > 130) {
					knifeTimeo = T.getTimec();
					knifeT++;
					if (knifeT > 56) {
						knifeStatus = 2;
					}
				}
				break;
			case 3:
				T.TP.paintImage(g, p, Pic.imageSrcs(55), 409, 20, 0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(62), 411, 22, knifeIndex,
						2, 0);
				if (T.getTimec() - knifeTime > 60) {
					knifeTime = T.getTimec();
					knifeIndex++;
					if (knifeIndex > 1) {
						knifeIndex = 0;
					}
				}
				break;
			}
		}
	}

	/**
	 * Same as paintKnife but for the missile. Its recharge step is 260 ms, so the 59 steps take
	 * about 15.3 s.
	 */
	private void paintMissile(Canvas g, Paint p, boolean isMove) {
		if (isMove) {
			switch (missileStatus) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(55), xOff + 495, 20, 0);
				break;
			case 1:
				g.save();
				g.clipRect(xOff + 460, missileT, xOff + 529, 349);
				T.TP.paintImage(g, p, Pic.imageSrcs(55), xOff + 495, 20, 0);
				g.restore();
				if (T.getTimec() - missileTimeo > 260) {
					missileTimeo = T.getTimec();
					missileT++;
					if (missileT > 58) {
						missileStatus = 2;
					}
				}
				break;
			case 3:
				T.TP.paintImage(g, p, Pic.imageSrcs(55), xOff + 495, 20, 0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(62), xOff + 496, 22,
						missileIndex, 2, 0);
				if (T.getTimec() - missileTime > 60) {
					missileTime = T.getTimec();
					missileIndex++;
					if (missileIndex > 1) {
						missileIndex = 0;
					}
				}
				break;
			}
		} else {
			switch (missileStatus) {
			case 0:
				T.TP.paintImage(g, p, Pic.imageSrcs(55), 495, 20, 0);
				break;
			case 1:
				g.save();
				g.clipRect(460, missileT, 529, 349);
				T.TP.paintImage(g, p, Pic.imageSrcs(55), 495, 20, 0);
				g.restore();
				if (T.getTimec() - missileTimeo > 260) {
					missileTimeo = T.getTimec();
					missileT++;
					if (missileT > 58) {
						missileStatus = 2;
					}
				}
				break;
			case 3:
				T.TP.paintImage(g, p, Pic.imageSrcs(55), 495, 20, 0);
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(62), 496, 22, missileIndex,
						2, 0);
				if (T.getTimec() - missileTime > 60) {
					missileTime = T.getTimec();
					missileIndex++;
					if (missileIndex > 1) {
						missileIndex = 0;
					}
				}
				break;
			}
		}
	}

	/**
	 * Toggles the tool bar. A tap during a slide reverses it from the current xOff instead of
	 * jumping.
	 */
	public void inOrOut() {
		switch (toolStatus) {
		case 0:
		case 2:
			toolStatus = 1;
			break;
		case 1:
		case 3:
			toolStatus = 2;
			break;
		}
	}

	/**
	 * Needs initData to have created hero. Handles one touch: tool buttons first, then the first
	 * touch point against bombs and zombies.
	 */
	public void keyAction() {
		// Tool buttons respond only while the bar is fully shown (toolStatus 0). Both tools start
		// at x 400, level with the hero's absY.
		switch (toolStatus) {
		case 0:
			switch (knifeStatus) {
			case 2:
				UIB.uib.tb_r.setTBData(410, 39, 85, 72);
				UIB.uib.tb_r.keyAction(ICanvas.mPoint);
				if (UIB.uib.tb_r.getTouchClick()) {
					knifeStatus = 3;
					katanaSpx.playKatana();
					katanaSpx.setPosition(400, hero.absY);
				}
				break;
			}
			switch (missileStatus) {
			case 2:
				UIB.uib.tb_u.setTBData(497, 39, 85, 72);
				UIB.uib.tb_u.keyAction(ICanvas.mPoint);
				if (UIB.uib.tb_u.getTouchClick()) {
					missileStatus = 3;
					missileSpx.playMissile();
					missileSpx.setPosition(400, hero.absY);
				}
				break;
			}
			break;
		}
		// A null first point means no current touch, and nothing below runs.
		Point p = ICanvas.mPoint.get(0);
		if (p != null) {
			boolean isBreak = false;
			// Only the first unexploded bomb, in list order, within 40 px of the touch is set off.
			// The blast itself is applied in paint when the bomb reaches status 3.
			for (Iterator<BombSpx> iterator = bombList.iterator(); iterator
					.hasNext();) {
				BombSpx bomb = iterator.next();
				switch (bomb.getStatus()) {
				case 0:
				case 1:
				case 2:
					if (ShareCtrl.sc.touches(bomb.curX, bomb.curY, 40, p.x,
							p.y, 2)) {
						bomb.setStatus(3);
						isBreak = true;
						rock(1);
					}
					break;
				default:
					break;
				}
				if (isBreak) {
					break;
				}
			}
			// The default tap sound plays only when no bomb was hit.
			if (!isBreak) {
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
			}
			// Zombies are still tested even when a bomb was hit; each walking zombie checks the
			// point itself through setPointXY and keyAction.
			for (Iterator<ZombieSpx> iterator = zombies.iterator(); iterator
					.hasNext();) {
				ZombieSpx zombie = iterator.next();
				switch (zombie.getStatus()) {
				case 0:
					zombie.setPointXY(p.x, p.y);
					if (zombie.keyAction()) {
						zombie.setStatus(2);
						LayerData.killNum++;
					}
					break;
				default:
					break;
				}

			}
		}
	}

	/**
	 * Starts a shake of the given strength (1 to 3, see paintBg) and timestamps it for the 500 ms
	 * phase.
	 */
	public void rock(int rockType) {
		this.rockType = rockType;
		rockTimeo = T.getTimec();
	}

	/**
	 * Tests the zombie's ZOMBIE_COLL box for its current action and facing against the hero's box,
	 * which always uses entry [0][0].
	 */
	private boolean isGetSpx(ZombieSpx zombie) {
		return T.TM.intersectRectWithRect(zombie.absX
				+ GameData.ZOMBIE_COLL[zombie.actionDatIndex][zombie
						.actionDirect][0], zombie.absY
				+ GameData.ZOMBIE_COLL[zombie.actionDatIndex][zombie
						.actionDirect][1],
				GameData.ZOMBIE_COLL[zombie.actionDatIndex][zombie
						.actionDirect][2],
				GameData.ZOMBIE_COLL[zombie.actionDatIndex][zombie
						.actionDirect][3], hero.absX
						+ GameData.ZOMBIE_COLL[0][0][0], hero.absY
						+ GameData.ZOMBIE_COLL[0][0][1],
				GameData.ZOMBIE_COLL[0][0][2], GameData.ZOMBIE_COLL[0][0][3]);
	}

	public void setBgStatus(int bgStatus) {
		this.bgStatus = bgStatus;
	}

	/**
	 * hero is always added, so the list is never empty when it reaches quickSort.
	 */
	private void updateSprites() {
		sprites.clear();
		sprites.add(hero);
		sprites.addAll(zombies);
		sprites.addAll(bombList);
		if (sprites.size() > 0) {
			quickSort(sprites, 0, sprites.size() - 1);
		}
	}

	// sorts by absY so that lower sprites are painted on top
	private void quickSort(ArrayList<SpxUtil> list, int left, int right) {
		// Partition around the middle element's absY. Example [300, 200, 250]: pivot 200, swap
		// index 0 and 1 to get [200, 300, 250], then recurse on 1..2 to swap 300 and 250, giving
		// [200, 250, 300].
		int i = left;
		int j = right;
		int middle = list.get((i + j) / 2).absY;
		while (true) {
			// The i < right and j > left bounds keep the scans inside the current range.
			while (list.get(i).absY - middle < 0 && i < right) {
				i++;
			}
			while (list.get(j).absY - middle > 0 && j > left) {
				j--;
			}
			if (i <= j) {
				SpxUtil obj = list.get(i);
				list.set(i, list.get(j));
				list.set(j, obj);
				i++;
				j--;
			}
			if (i > j) {
				break;
			}
		}
		if (i < right) {
			quickSort(list, i, right);
		}
		if (j > left) {
			quickSort(list, left, j);
		}
	}

	/**
	 * Called once per game tick. Movement runs at most once per 50 ms, while spawning and the
	 * sprite rebuild run on every call, but only while gameIngStatus is GAME_ING_INTO.
	 */
	public void run() {

		// isMove stays true only for the tick that actually scrolled, so paint shifts bombs once
		// per step.
		isMove = false;
		if (T.getTimec() - moveTimeo > 50) {
			switch (bgStatus) {
			case 1:
				isMove = true;
				moveAddSpd = spxSpeed;
				break;
			default:
				moveAddSpd = 0;
				break;
			}

			for (ZombieSpx zombie : zombies) {
				int x = 0;
				int y = 0;
				// Only the zombie's 2x2 anchor point is tested: on screen it chases the hero,
				// otherwise it is steered back onto the screen.
				if (T.TM.intersectRectWithRect(0, 0, 800, 480, zombie.absX,
						zombie.absY, 2, 2)) {
					moveInCanvas(x, y, zombie);
					switch (GS.gameIngStatus) {
					case GS.GAME_ING_INTO:
						// dieStatus only goes from 0 to 1 while gameIngStatus is 5; a zombie box
						// touching the hero's box does it.
						switch (dieStatus) {
						case 0:
							if (isGetSpx(zombie)) {
								dieStatus = 1;
							}
							break;
						}
						break;
					}

				} else {
					moveOutCanvas(x, y, zombie);
				}

				// Zombies turn to face the hero: direction 1 when left of it, 0 otherwise.
				if (zombie.absX < hero.absX) {
					zombie.setActionDirect(1);
				} else {
					zombie.setActionDirect(0);
				}
			}

			// bgStatus 0: the hero walks right to x 400. Then 1: the background scrolls by
			// spxSpeed until -800. Then 2: the hero walks on and, after passing x 800, sets
			// dieStatus to 2.
			switch (bgStatus) {
			case 1:// background scrolls
				bgPosition -= spxSpeed;
				if (bgPosition <= -800) {
					bgPosition = -800;
					setBgStatus(2);
				}
				break;
			case 2:
				hero.absX += spxSpeed;
				break;
			default:
				hero.absX += spxSpeed;
				if (hero.absX >= 400) {
					hero.absX = 400;
					setBgStatus(1);
				}
				break;
			}
			switch (dieStatus) {
			case 0:
				if (hero.absX > 800) {
					dieStatus = 2;
				}
				break;
			}
			moveTimeo = T.getTimec();
		}
		switch (GS.gameIngStatus) {
		case GS.GAME_ING_INTO:
			// At most one zombie is added per call. The first maxZombieNum / 5 + 5 spawns are
			// plain type 1; for example with 50 that is 15.
			if (zombies.size() < GameData.maxZombieNum) {
				ZombieSpx zombie = null;
				int tType = 2;
				if (typeNum < (GameData.maxZombieNum / 5) + 5) {
					tType = 2;
				} else {
					if (T.getTimec() - spxTimeo > 100) {
						spxTimeo = T.getTimec();
						// Between rolls tType keeps its default 2, so the plain branch is used.
						tType = T.getRandom(3);
					}
				}
				switch (tType) {
				case 0:
					// The <= check allows zombie2Num + 1 of these. At level 5 zombie2Num is 2, so
					// up to three type-3 zombies spawn before the fallback to type 1.
					if (type2Num <= GameData.zombie2Num) {
						zombie = new ZombieSpx(3);
						type2Num++;
					} else {
						zombie = new ZombieSpx(1);
					}
					break;
				case 1:
					if (type1Num <= GameData.zombie1Num) {
						zombie = new ZombieSpx(2);
						type1Num++;
					} else {
						zombie = new ZombieSpx(1);
					}
					break;
				default:
					// No more plain zombies once the three counts reach 150 together; these
					// fallback spawns are not counted.
					if ((typeNum + type1Num + type2Num) < 150) {
						zombie = new ZombieSpx(1);
						typeNum++;
					}
					break;
				}

				if (zombie != null) {
					int position[];
					// The first five zombies use getNewPosition(-1); later ones use -2.
					if (zombies.size() < 5) {
						position = ShareCtrl.sc.getNewPosition(-1);
					} else {
						position = ShareCtrl.sc.getNewPosition(-2);
					}
					zombie.setAbsXY(position[0], position[1]);
					if (position[0] < hero.absX) {
						zombie.setActionDirect(1);
					} else {
						zombie.setActionDirect(0);
					}
					zombies.add(zombie);
				}
			}
			// Rebuilt after any spawn so paint sees this tick's positions and new zombies.
			updateSprites();
			break;
		}
	}

	/**
	 * Steers an off-screen zombie back onto the screen; x and y arrive as 0. In a corner, random
	 * case 0 falls into case 1, so both 0 and the default move diagonally, case 1 moves only
	 * vertically, and the signs are flipped for the right or bottom side. Example: at (-30, 500),
	 * case 1 gives y = -moveSpeed and x = 0, a straight move up.
	 */
	private void moveOutCanvas(int x, int y, ZombieSpx zombie) {
		if ((zombie.absX < 0 && zombie.absY < 0)
				|| (zombie.absX < 0 && zombie.absY > 480)
				|| (zombie.absX > 800 && zombie.absY < 0)
				|| (zombie.absX > 800 && zombie.absY > 480)) {
			int xy = T.getRandom(3);
			switch (xy) {
			case 0:
				x = moveSpeed;
			case 1:
				y = moveSpeed;
				break;
			default:
				x = moveSpeed;
				y = moveSpeed;
				break;
			}
			if (zombie.absX > 800) {
				x = -moveSpeed;
			}
			if (zombie.absY > 480) {
				y = -moveSpeed;
			}
		} else {
			if (zombie.absX < 0) {
				x = moveSpeed;
			} else if (zombie.absX > 800) {
				x = -moveSpeed;
			}
			if (zombie.absY < 0) {
				y = moveSpeed;
			} else if (zombie.absY > 480) {
				y = -moveSpeed;
			}
		}
		zombie.move(x, y);
	}

	private void moveInCanvas(int x, int y, ZombieSpx zombie) {
		// The caller always passes x and y as 0. The zombie steps moveSpeed toward the hero on
		// both axes, or on one axis when it is within 10 px of the hero on the other.
		int xTemp = Math.abs(zombie.absX - hero.absX);
		int yTemp = Math.abs(zombie.absY - hero.absY);
		if (xTemp > 10 && yTemp > 10) {
			// Cases 0 and default are the same, so two of the three outcomes move diagonally and
			// case 1 moves only vertically.
			int xy = T.getRandom(3);
			switch (xy) {
			case 0:
				x = moveSpeed;
				y = moveSpeed;
				break;
			case 1:
				y = moveSpeed;
				break;
			default:
				x = moveSpeed;
				y = moveSpeed;
				break;
			}
		} else if (xTemp > 10) {
			x = moveSpeed;
		} else {
			y = moveSpeed;
		}
		if (zombie.absX > hero.absX) {
			x = -x;
		}
		// Scroll drift. Example: moveSpeed 6 and zombie (500, 300) with the hero at (400, 270),
		// case 1 gives x 0 and y 6; subtracting moveAddSpd 4 and flipping y because the zombie is
		// lower gives move(-4, -6).
		switch (moveAddSpd) {
		case 0:
			break;
		default:
			x -= moveAddSpd;
			break;
		}
		zombie.move(x, zombie.absY > hero.absY ? -y : y);
	}

	/**
	 * Resets one level from GameData.gameLayer. Example, level 12: 12 or fewer zombies come from
	 * gameZombieNum, zombie1Num 11 and zombie2Num 5, moveSpeed 6, katana ready, missile locked,
	 * and 13 + 13 bombs.
	 */
	private void initNext() {
		zombies.clear();
		sprites.clear();
		dieStatus = 0;
		LayerData.killNum = 0;
		// Levels past the end of gameZombieNum fall back to 50 zombies.
		if (GameData.gameLayer < GameData.gameZombieNum.length) {
			GameData.maxZombieNum = GameData.gameZombieNum[GameData.gameLayer];
		} else {
			GameData.maxZombieNum = 50;
		}
		GameData.zombie1Num = GameData.gameLayer - 1;
		GameData.zombie2Num = GameData.zombie1Num / 2;
		hero.setAbsXY(0, 270);
		int addSpd;
		if (GameData.gameLayer < 2) {
			addSpd = 0;
		} else if (GameData.gameLayer < 5) {
			addSpd = 1;
		} else if (GameData.gameLayer < 11) {
			addSpd = 1;
		} else if (GameData.gameLayer < 18) {
			addSpd = 1;
		} else if (GameData.gameLayer < 21) {
			addSpd = 2;
		} else if (GameData.gameLayer < 31) {
			addSpd = 3;
		} else if (GameData.gameLayer < 41) {
			addSpd = 3;
		} else if (GameData.gameLayer < 51) {
			addSpd = 3;
		} else {
			addSpd = 4;
		}
		moveSpeed = addSpd + 5;
		spxSpeed = 4;
		toolStatus = 0;
		xOff = 0;
		// The katana is unlocked from level 4 and the missile from level 14; locked tools stay in
		// state 0.
		if (GameData.gameLayer > 3) {
			knifeStatus = 2;
			UIB.uib.initButn();
		} else {
			knifeStatus = 0;
		}
		if (GameData.gameLayer > 13) {
			missileStatus = 2;
		} else {
			missileStatus = 0;
		}
		// init Bomb
		int bombN = GameData.gameLayer + 1;
		if (bombN > 30) {
			bombN = 30;
		}
		bombList.clear();
		for (int i = 0; i < bombN; i++) {
			int index = getBombPoint();
			bombList.add(new BombSpx(GameData.bombPoint[index][0],
					GameData.bombPoint[index][1]));
		}
		// The second set is shifted 800 px right, into the half of the background that scrolls
		// into view while bombs drift left with moveAddSpd.
		for (int i = 0; i < bombN; i++) {
			int index = getBombPoint();
			bombList.add(new BombSpx(GameData.bombPoint[index][0] + 800,
					GameData.bombPoint[index][1]));
		}
		bgPosition = 0;
		bgStatus = 0;
		type2Num = 0;
		type1Num = 0;
		typeNum = 0;
		isMove = false;
	}

	/**
	 * Draws a random spot without replacement. The pool is kept between levels and refills when
	 * empty, so a level needing more spots than bombPoint has gets repeats.
	 */
	private int getBombPoint() {
		if (pointList.size() == 0) {
			for (int i = 0; i < GameData.bombPoint.length; i++) {
				pointList.add(i);
			}
		}
		int index = T.getRandom(pointList.size());
		return pointList.remove(index);
	}

	/**
	 * Must run before updateData, which applies what is chosen and queued here.
	 */
	public void initData() {
		if (hero == null) {
			hero = new ZombieSpx(0);
		}
		moveSpeed = 10;
		spxSpeed = 8;

		// gameLayer is advanced here, before the background choice and the initNext that
		// updateData runs.
		GameData.gameLayer++;
		GameData.ID = 0;

		// Level 0 always picks a new background, levels 1 to 7 on even numbers, and from 8 on
		// every multiple of 5. Other levels keep nextBgImg.
		switch (GameData.gameLayer) {
		case 0:
			nextBgImg = GameData.bgImg[T.getRandom(GameData.bgImg.length)];
			break;
		default:
			if (GameData.gameLayer < 8) {
				if (GameData.gameLayer % 2 == 0) {
					nextBgImg = GameData.bgImg[T.getRandom(GameData.bgImg.length)];
				}
			} else {
				if (GameData.gameLayer % 5 == 0) {
					nextBgImg = GameData.bgImg[T.getRandom(GameData.bgImg.length)];
				}
			}
			break;
		}
		// Covers the case where no pick has happened yet, for example an odd first level, and the
		// field still holds its default 0.
		if (nextBgImg == 0) {
			nextBgImg = GameData.bgImg[0];
		}
		nextJPG.add(nextBgImg);
		// When the background stays the same, it is taken out of the release list so updateData
		// does not dispose of the image still in use.
		if (nextBgImg == bgImg && imageAsJPG.size() > 0) {
			imageAsJPG.remove(imageAsJPG.indexOf(bgImg));
		}
		// Extra images 60 and 61 are queued only on levels 3 and 13.
		switch (GameData.gameLayer) {
		case 3:
			nextPNG.add(60);
			break;
		case 13:
			nextPNG.add(61);
			break;
		}
		// Loads the queued images now; they are freed only through updateData or disingData.
		Pic.loadImage(nextPNG, nextJPG);
	}

	/**
	 * Swaps the image sets: frees the previous level's images, makes the queued ones current, then
	 * resets the level through initNext.
	 */
	public void updateData() {
		bgImg = nextBgImg;

		if (lastPNG.size() > 0 && imageAsJPG.size() > 0) {
			// On levels 3 to 5 and 13 to 15 lastPNG is neither freed nor cleared, so it builds up.
			// For example 60 from level 3 stays through levels 4 and 5 and is freed with the set
			// on level 6.
			switch (GameData.gameLayer) {
			case 3:
			case 4:
			case 5:
			case 13:
			case 14:
			case 15:
				Pic.disImage(null, imageAsJPG);
				break;
			default:
				Pic.disImage(lastPNG, imageAsJPG);
				lastPNG.clear();
				break;
			}
			imageAsJPG.clear();
		} else if (lastPNG.size() > 0) {
			switch (GameData.gameLayer) {
			case 3:
			case 4:
			case 5:
			case 13:
			case 14:
			case 15:
				break;
			default:
				Pic.disImage(lastPNG, null);
				lastPNG.clear();
				break;
			}
		} else if (imageAsJPG.size() > 0) {
			Pic.disImage(null, imageAsJPG);
			imageAsJPG.clear();
		}
		imageAsJPG.addAll(nextJPG);
		lastPNG.addAll(nextPNG);
		nextJPG.clear();
		nextPNG.clear();
		initNext();
	}

	/**
	 * Frees every image this class holds: queued and current backgrounds together, and last plus
	 * next extra images. It also empties the zombie, bomb, sprite and spot-pool lists; hero and
	 * the tool animations stay.
	 */
	public void disingData() {
		imageAsJPG.addAll(nextJPG);
		nextPNG.addAll(lastPNG);
		nextJPG.clear();

		zombies.clear();
		bombList.clear();
		sprites.clear();
		pointList.clear();
		Pic.disImage(nextPNG, imageAsJPG);
		nextPNG.clear();
		lastPNG.clear();
		imageAsJPG.clear();
	}

	/**
	 * Lazily creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static GameLayer getInit() {
		if (gameLayer == null) {
			gameLayer = new GameLayer();
		}
		return gameLayer;
	}
}
