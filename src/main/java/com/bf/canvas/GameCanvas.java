/*
 * Runs one game screen as a state machine driven by the shared static fields GS.gameStatus,
 * GS.gameIngStatus, GS.gamePauseStatus and GS.gameMenu2Status. keyAction turns touches in mPoint
 * into state changes through the private setters. run advances gameLayer, and runThread calls
 * gameLayer.initData once each time loadData is reset to INIT_DATA_INI. paint draws the current
 * state and also moves the state on, when the layer reports a result or the opening animation
 * finishes. loadingData must run first because it creates gameLayer, and disingData releases what
 * it loaded.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.eff.EffCtrl;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.spx.SpxCtrl;
import com.bf.aaao_alzz.BFFAActivity;
import com.bf.obj.eff.PaintSucOrErr;
import com.bf.obj.eff.SkillGet;
import com.bf.obj.ui.GameBg;
import com.bf.obj.ui.GameLayer;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.GS;
import com.bf.status.PS;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;

import java.util.ArrayList;

/**
 * Each handler checks GS.gameMenu2Status first: at 0 a two-button overlay is active, and run and
 * runThread do nothing.
 */
public class GameCanvas extends ICanvas {// 游戏
	public final String LOGKEY = "GameCanvas";
	
	public GameCanvas() {
	}

	/**
	 * Starts the opening at full 800 width in its first phase; paintOpen shrinks it, sweeps it
	 * round, then grows it back.
	 */
	private void initOpen() {
		openStatus = 1;
		openAngle = 0;
		openW = 800;
	}

	@Override
	public void keyAction() {
		if (!ShareCtrl.sc.isNeedCtrlClick(mPoint)) {
			switch (GS.gameMenu2Status) {
			case 0:
				UIB.uib.tbsl.setTBData(80 - 20, 420, 120, 120);
				UIB.uib.tbsr.setTBData(720 + 20, 420, 120, 120);
				UIB.uib.tbsl.keyAction(mPoint);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(32768);
				}
				if (UIB.uib.tbsr.getTouchClick()) {
					MuAuPlayer.muaup.aupStart(MUAU.AU_5);
					keyPressIng(65536);
				}
				// Taps become key codes through keyPressIng and are read back with isKeyPressed;
				// if both fire in one call, the left code 32768 wins because it is tested first.
				if (isKeyPressed(32768)) {
					BFFAActivity.bffa.showGameMenuCanvas();
				} else if (isKeyPressed(65536)) {
					// Setting -1 closes the overlay, since only 0 shows it.
					setGameMenu2Status(-1);
				}
				break;
			default:
				switch (GS.gameStatus) {
				case GS.GAME_STORY:
					switch (techStatus) {
					case TECH_SHOW:
						UIB.uib.tbsr.setTBData(400, 240, 800, 480);
						UIB.uib.tbsr.keyAction(mPoint);
						if (UIB.uib.tbsr.getTouchClick()) {
							keyPressIng(65536);
						}
						// Leaving the story needs a double press on the full-screen area. The
						// background is drawn once more onto the last canvas, and paintTech fades
						// that image out starting from alpha 200.
						if (isKeyPressedDouble(65536)) {
							MuAuPlayer.muaup.aupStart(MUAU.AU_5);
							GameBg.getInitBgPlay().paint(ShareCtrl.sc.getLastCanvas(),
									ShareCtrl.sc.getPaint());
							setGameStatus(GS.GAME_TECH);
							storyAlpha = 200;
						}
						break;
					default:
						// While the story plays, a touch at mPoint index 0 sets the background
						// status to 2, and releasing puts it back to 0; paintStory arms TECH_SHOW
						// only when the status reads 1.
						if (mPoint.get(0) != null) {
							GameBg.getInitBgPlay().setStatus(2);
							break;
						}
						switch (GameBg.getInitBgPlay().getStatus()) {
						case 2:
							GameBg.getInitBgPlay().setStatus(0);
							break;
						}
						break;
					}
					break;
				case GS.GAME_TECH:
					UIB.uib.tbsr.setTBData(800 - 60, 480 - 60, 120, 120);
					UIB.uib.tbsr.keyAction(mPoint);
					if (UIB.uib.tbsr.getTouchClick()) {
						MuAuPlayer.muaup.aupStart(MUAU.AU_5);
						keyPressIng(65536);
					}
					if (isKeyPressed(65536)) {
						MuAuPlayer.muaup.aupStart(MUAU.AU_5);
						// Presses are dropped until runThread has finished gameLayer.initData and
						// set loadData to done.
						switch (loadData) {
						case INIT_DATA_DONE:
							setGameStatus(GS.GAME_OPEN);
							break;
						}
					}
					break;
				case GS.GAME_INTO:
					switch (GS.gameIngStatus) {
					// Each break after a button ends the call, so a tap on pause or on the sound
					// toggle is not also passed to gameLayer.keyAction.
					case GS.GAME_ING_INTO:
						UIB.uib.tbsr.setTBData(705, 449, 66, 60);
						UIB.uib.tbsr.keyAction(mPoint);
						if (UIB.uib.tbsr.getTouchClick()) {
							MuAuPlayer.muaup.aupStart(MUAU.AU_5);
							setGameIngStatus(GS.GAME_ING_PAUSE);
							break;
						}
						UIB.uib.tbsl.setTBData(773, 449, 63, 60);
						UIB.uib.tbsl.keyAction(mPoint);
						if (UIB.uib.tbsl.getTouchClick()) {
							// Music and sound flags switch together; their data is released when
							// turned off and loaded again when turned on.
							if (PS.IS_SoundMU) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								PS.IS_SoundMU = false;
								PS.IS_SoundAU = false;
								MuAuPlayer.muaup.mupStop();
								MuAuPlayer.muaup.aupStopAll();
								MuAuPlayer.muaup.disMAData();
							} else {
								PS.IS_SoundMU = true;
								PS.IS_SoundAU = true;
								MuAuPlayer.muaup.loadMAData();
								MuAuPlayer.muaup.mupStart();
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
							}
							break;
						}
						gameLayer.keyAction();
						break;
					case GS.GAME_ING_SUC:
						switch (loadData) {
						case INIT_DATA_DONE:
							// When a skill popup is active, the result buttons stay hidden until
							// the popup reaches status 2 and is dismissed by a full-screen double
							// press on code 16384.
							if (!isGetSkill) {
								UIB.uib.tbsl.setTBData(185, 375, 170, 70);
								UIB.uib.tbsr.setTBData(600, 375, 185, 70);
								UIB.uib.tbsl.keyAction(mPoint);
								UIB.uib.tbsr.keyAction(mPoint);
								if (UIB.uib.tbsl.getTouchClick()) {
									MuAuPlayer.muaup.aupStart(MUAU.AU_5);
									keyPressIng(32768);
								}
								if (UIB.uib.tbsr.getTouchClick()) {
									MuAuPlayer.muaup.aupStart(MUAU.AU_5);
									keyPressIng(65536);
								}
								if (isKeyPressed(32768)) {
									BFFAActivity.bffa.showGameMenuCanvas();
								} else if (isKeyPressed(65536)) {
									// The right button goes on through the opening animation; on
									// failure setGameIngStatus has already lowered
									// GameData.gameLayer by one.
									setGameStatus(GS.GAME_OPEN);
								}
							} else {
								switch (SkillGet.sg.getStatus()) {
								case 2:
									UIB.uib.tb_s.setTBData(400, 240, 800, 480);
									UIB.uib.tb_s.keyAction(mPoint);
									if (UIB.uib.tb_s.getTouchClick()) {
										MuAuPlayer.muaup.aupStart(MUAU.AU_5);
										keyPressIng(16384);
									}
									if (isKeyPressedDouble(16384)) {
										isGetSkill = false;
									}
									break;
								}
							}
							break;
						}
						break;
					case GS.GAME_ING_ERR:
						switch (loadData) {
						case INIT_DATA_DONE:
							UIB.uib.tbsl.setTBData(185, 375, 170, 70);
							UIB.uib.tbsr.setTBData(600, 375, 185, 70);
							UIB.uib.tbsl.keyAction(mPoint);
							UIB.uib.tbsr.keyAction(mPoint);
							if (UIB.uib.tbsl.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								keyPressIng(32768);
							}
							if (UIB.uib.tbsr.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								keyPressIng(65536);
							}
							if (isKeyPressed(32768)) {
								BFFAActivity.bffa.showGameMenuCanvas();
							} else if (isKeyPressed(65536)) {
								setGameStatus(GS.GAME_OPEN);
							}
							break;
						}
						break;
					case GS.GAME_ING_PAUSE:
						switch (GS.gamePauseStatus) {
						// Pause status 1 is the help screen; its corner button sets -1, which
						// shows the pause menu again.
						case 1:
							UIB.uib.tbsr.setTBData(800 - 60, 480 - 60, 120, 120);
							UIB.uib.tbsr.keyAction(mPoint);
							if (UIB.uib.tbsr.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								keyPressIng(65536);
							}
							if (isKeyPressed(65536)) {
								setGamePauseStatus(-1);
							}
							break;
						default:
							UIB.uib.tb_d.setTBData(405, 171, 211, 77);
							UIB.uib.tb_d.keyAction(mPoint);
							if (UIB.uib.tb_d.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								// Resuming changes only the in-game status; GS.gamePauseStatus
								// keeps its value.
								setGameIngStatus(GS.GAME_ING_INTO);
							}
							UIB.uib.tb_u.setTBData(405, 275, 216, 80);
							UIB.uib.tb_u.keyAction(mPoint);
							if (UIB.uib.tb_u.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								GS.gamePauseShowStatus = 1;
								setGamePauseStatus(GS.gamePauseShowStatus);
							}
							UIB.uib.tb_l.setTBData(405, 344, 216, 80);
							UIB.uib.tb_l.keyAction(mPoint);
							if (UIB.uib.tb_l.getTouchClick()) {
								MuAuPlayer.muaup.aupStart(MUAU.AU_5);
								// Option 2 is stored as -1 by setGamePauseStatus, which opens the
								// menu2 overlay instead.
								GS.gamePauseShowStatus = 2;
								setGamePauseStatus(GS.gamePauseShowStatus);
							}
							break;
						}
						break;
					}
					break;
				}
				break;
			}
		}
	}

	@Override
	public void run() {
		switch (GS.gameMenu2Status) {
		case 0:
			break;
		default:
			switch (GS.gameStatus) {
			case GS.GAME_INTO:
				switch (GS.gameIngStatus) {
				case GS.GAME_ING_INTO:
					gameLayer.run();
					break;
				case GS.GAME_ING_SUC:
					gameLayer.run();
					break;
				}
				break;
			}
			break;
		}
	}

	/**
	 * Phases of paintOpen; OPEN_B is final, and paintOpen draws nothing in it.
	 */
	private final int OPEN_SHOW_1 = 1;
	private final int OPEN_SHOW_2 = 2;
	private final int OPEN_A = 3;
	private final int OPEN_B = 4;

	private int openStatus;
	private int openAngle;
	private int openW;

	/**
	 * Time of the last animation step; a step runs when T.getTimec has moved on by more than 50
	 * since then.
	 */
	private long openTimeo;

	@Override
	public void paint(Canvas g, Paint p) {
		switch (GS.gameStatus) {
		case GS.GAME_STORY:
			paintStory(g, p);
			break;
		case GS.GAME_TECH:
			paintTech(g, p);
			break;
		case GS.GAME_OPEN:
			paintOpen(g, p);
			break;
		case GS.GAME_INTO:
			switch (GS.gameIngStatus) {
			case GS.GAME_ING_INTO:
				// The layer's dieStatus is polled while painting: 1 switches to the fail screen (7), 2
				// to the success screen (6).
				switch (gameLayer.dieStatus) {
				case 1:
					setGameIngStatus(GS.GAME_ING_ERR);
					break;
				case 2:
					setGameIngStatus(GS.GAME_ING_SUC);
					break;
				}
				gameLayer.paint(g, p);
				break;
			case GS.GAME_ING_SUC:
				gameLayer.paint(g, p);
				if (isGetSkill) {
					SkillGet.sg.paint(g, p);
				} else {
					PaintSucOrErr.s.paint(g, p);
				}
				break;
			case GS.GAME_ING_ERR:
				gameLayer.paint(g, p);
				PaintSucOrErr.s.paint(g, p);
				break;
			case GS.GAME_ING_PAUSE:
				paintPause(g, p);
				break;
			}
			break;
		}
		// The overlay is drawn after the state's own frame so that it covers it.
		switch (GS.gameMenu2Status) {
		case 0:
			ShareCtrl.sc.paintB(g, p);
			T.TP.paintImage(g, p, Pic.imageSrcs(5), 400, 240, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(53), 400, 240, 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), 5, 480 - 5, 0, 2, 7);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), 795, 480 - 5, 1, 2, 8);
			break;
		}
	}

	/**
	 * Shrink, sweep and grow each advance one step per 50-unit tick. openW falls by 25 from 800 to
	 * 350 in 18 steps, and openH keeps the 800:480 ratio, so 350 gives 480*350/800 = 210. The
	 * sector angle rises by 50 until it reaches 360 after 8 steps. The image then grows back to
	 * 800 and play starts.
	 */
	private void paintOpen(Canvas g, Paint p) {
		switch (openStatus) {
		case OPEN_SHOW_1:
			int openH = 480 * openW / 800;
			T.TP.paintImageZoom(g, p, ShareCtrl.sc.getLastMap(), 400 - openW / 2, 240 - openH
					/ 2, openW, openH);
			if (T.getTimec() - openTimeo > 50) {
				openTimeo = T.getTimec();
				openW -= 25;
				if (openW <= 350) {
					openW = 350;
					openStatus = OPEN_SHOW_2;
					T.TP.paintImage(ShareCtrl.sc.getLastCanvas(), ShareCtrl.sc.getPaint(),
							Pic.systemA, 400, 240, 0);
					openTimeo = T.getTimec();
				}
			}
			break;
		case OPEN_SHOW_2:
			T.TP.paintImage(g, p, ShareCtrl.sc.getLastMap(), 400, 240, 0);
			g.save();
			
			// Only the sector from angle 0 to openAngle shows the next map over the last map;
			// g.restore below removes the clip.
			ShareCtrl.sc.getSectorClip(g, 400, 240, 800, 0, openAngle);
			T.TP.paintImage(g, p, ShareCtrl.sc.getNextMap(), 400, 240, 0);
			if (T.getTimec() - openTimeo > 50) {
				openTimeo = T.getTimec();
				openAngle += 50;
				if (openAngle >= 360) {
					openStatus = OPEN_A;
					gameLayer.paint(ShareCtrl.sc.getNextCanvas(), ShareCtrl.sc.getPaint());
				}
			}
			g.restore();
			break;
		case OPEN_A:
			// openH was declared in the first case, which is still in scope because the switch
			// body is one block, so it has to be assigned here before use.
			openH = 480 * openW / 800;
			T.TP.paintImageZoom(g, p, ShareCtrl.sc.getNextMap(), 400 - openW / 2, 240 - openH
					/ 2, openW, openH);
			if (T.getTimec() - openTimeo > 50) {
				openTimeo = T.getTimec();
				openW += 25;
				if (openW >= 800) {
					openW = 800;
					openStatus = OPEN_B;
					setGameStatus(GS.GAME_INTO);
					setGameIngStatus(GS.GAME_ING_INTO);
				}
			}
			break;
		}
	}

	private final byte TECH_SHOW = 1;
	private final byte TECH_RUN = 2;

	private int techStatus;
	private int techYoff;
	/**
	 * Alpha of the story image drawn over the tech screen during TECH_SHOW.
	 */
	private int storyAlpha;

	private boolean isPlay;
	private long toTechTimeo;

	/**
	 * The background starts only once per load, because isPlay is cleared in initDataB.
	 */
	private void paintStory(Canvas g, Paint p) {
		if (!isPlay) {
			GameBg.getInitBgPlay().playBg();
			isPlay = true;
		}
		GameBg.getInitBgPlay().paint(g, p);
		switch (GameBg.getInitBgPlay().getStatus()) {
		case 1:
			techStatus = TECH_SHOW;
			break;
		}
	}

	private void paintTech(Canvas g, Paint p) {
		ShareCtrl.sc.paintBg(g, p);
		switch (techStatus) {
		case TECH_SHOW:
			T.TP.paintImage(g, p, Pic.imageSrcs(8), 400, 240, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(17), 400, 36, 0);
			g.save();
			// Image 18 scrolls up 4 per step inside this clip and wraps to 0 once techYoff passes
			// 960.
			g.clipRect(400 - 315, 75, 400 + 315, 419);
			T.TP.paintImage(g, p, Pic.imageSrcs(18), 400, 419 - techYoff, 1);
			g.restore();
			p.setAlpha(storyAlpha);
			T.TP.paintImage(g, p, ShareCtrl.sc.getLastMap(), 400, 240, 0);
			if (T.getTimec() - toTechTimeo > 50) {
				toTechTimeo = T.getTimec();
				techYoff += 4;
				if (techYoff > 960) {
					techYoff = 0;
				}
				// From the 200 set in keyAction the alpha falls by 10 down to 90, then by 20 (70,
				// 50, 30, 10, -10). After 16 steps it is reset to 255 and the screen switches to
				// TECH_RUN.
				if (storyAlpha > 200) {
					storyAlpha -= 15;
				} else if (storyAlpha < 100) {
					storyAlpha -= 20;
				} else {
					storyAlpha -= 10;
				}
				if (storyAlpha <= 0) {
					storyAlpha = 255;
					techStatus = TECH_RUN;
				}
			}
			// The shared paint is reset to opaque so later drawing is not faded.
			p.setAlpha(255);
			break;
		case TECH_RUN:
			T.TP.paintImage(g, p, Pic.imageSrcs(8), 400, 240, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(17), 400, 36, 0);
			g.save();
			g.clipRect(400 - 315, 75, 400 + 315, 419);
			T.TP.paintImage(g, p, Pic.imageSrcs(18), 400, 419 - techYoff, 1);
			g.restore();
			switch (loadData) {
			// The corner image appears only once loading is done, the same condition keyAction
			// checks before accepting the corner button.
			case INIT_DATA_DONE:
				T.TP.paintImage(g, p, Pic.imageSrcs(21), 800 - 5, 480 - 5, 8);
				break;
			}
			if (T.getTimec() - toTechTimeo > 50) {
				toTechTimeo = T.getTimec();
				techYoff += 4;
				if (techYoff > 960) {
					techYoff = 0;
				}
			}
			break;
		}
	}

	private void paintPause(Canvas g, Paint p) {
		switch (GS.gamePauseStatus) {
		case 1:
			ShareCtrl.sc.paintHelp(g, p);
			break;
		case 3:
			ShareCtrl.sc.paintSound(g, p);
			break;
		default:
			gameLayer.paint(g, p);
			ShareCtrl.sc.paintB(g, p);
			T.TP.paintImage(g, p, Pic.imageSrcs(24), 400, 205, 0);
			// Each row has a highlighted frame (0 to 2) and a plain frame (3 to 5);
			// GS.gamePauseShowStatus picks which row is highlighted.
			if (GS.gamePauseShowStatus == 0) {
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(25), 400, 165, 0, 6, 0);
			} else {
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(25), 400, 165, 3, 6, 0);
			}
			if (GS.gamePauseShowStatus == 1) {
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(25), 400, 250, 1, 6, 0);
			} else {
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(25), 400, 250, 4, 6, 0);
			}
			if (GS.gamePauseShowStatus == 2) {
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(25), 400, 336, 2, 6, 0);
			} else {
				T.TP.paintImageX_FV(g, p, Pic.imageSrcs(25), 400, 336, 5, 6, 0);
			}
			break;
		}
	}

	// 资源数据
	private int loadData;
	// 图片序号
	private int[] imageNumsPNG = { 6, 10, 11, 17, 18, 21, 24, 25, 34, 39, 50, 51, 53, 32, 35,
			36, 37, 38, 46, 42, 30, 20, 31, 19, 33, 54, 55, 56, 57, 58, 59, 40, 62 };
	private int[] imageNumsJPG = { };
	/**
	 * Filled from the arrays by loadingImage and released again by disingData.
	 */
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	// SkillGet
	private boolean isGetSkill;
	// 游戏部分
	private GameLayer gameLayer;// 游戏实例

	/**
	 * A repeat of the current status is ignored. Entering GAME_OPEN frees the temporary images,
	 * refreshes the layer and draws it onto the next canvas. It then blacks out the last canvas
	 * and draws the next map centred at 350x210 (225+175=400, 135+105=240), the size where
	 * paintOpen's shrink ends.
	 */
	private void setGameStatus(int gameStatus) {
		if (GS.gameStatus != gameStatus) {
			switch (gameStatus) {
			case GS.GAME_OPEN:
				disingTempData();
				gameLayer.updateData();
				gameLayer.paint(ShareCtrl.sc.getNextCanvas(), ShareCtrl.sc.getPaint());
				ShareCtrl.sc.getPaint().setColor(0xFF000000);
				ShareCtrl.sc.getPaint().setStyle(Paint.Style.FILL);
				ShareCtrl.sc.getLastCanvas()
						.drawRect(0, 0, 800, 480, ShareCtrl.sc.getPaint());
				T.TP.paintImageZoom(ShareCtrl.sc.getLastCanvas(), ShareCtrl.sc.getPaint(),
						ShareCtrl.sc.getNextMap(), 225, 135, 350, 210);
				T.TP.paintImage(ShareCtrl.sc.getNextCanvas(), ShareCtrl.sc.getPaint(),
						ShareCtrl.sc.getLastMap(), 400, 240, 0);
				T.TP.paintImage(ShareCtrl.sc.getLastCanvas(), ShareCtrl.sc.getPaint(),
						Pic.systemA, 400, 240, 0);
				initOpen();
				break;
			}
			GS.gameStatus = gameStatus;
		}
	}

	private void setGameIngStatus(int gameIngStatus) {
		if (GS.gameIngStatus != gameIngStatus) {
			switch (gameIngStatus) {
			// Results reset loadData so that runThread calls gameLayer.initData again. Layers 3
			// and 13 start the skill popup with index 0 or 1.
			case GS.GAME_ING_SUC:
				MuAuPlayer.muaup.aupStart(MUAU.AU_4);
				updateKillLevel();
				loadData = INIT_DATA_INI;
				isGetSkill = false;
				switch (GameData.gameLayer) {
				case 3:
					SkillGet.sg.playTheGet(0);
					isGetSkill = true;
					break;
				case 13:
					SkillGet.sg.playTheGet(1);
					isGetSkill = true;
					break;
				}
				PaintSucOrErr.s.play(0);
				break;
			case GS.GAME_ING_ERR:
				updateKillLevel();
				GameData.gameLayer--;
				loadData = INIT_DATA_INI;
				PaintSucOrErr.s.play(1);
				break;
			}
			// The new status is stored only after the side effects above have run.
			GS.gameIngStatus = gameIngStatus;
		}
	}
	
	private void updateKillLevel(){
		// Maps killNum to a tier, e.g. 50 gives level 2 and 120 or more gives 5.
		if(LayerData.killNum<21){
			LayerData.killLevel = 0;
		}else if(LayerData.killNum<42){
			LayerData.killLevel = 1;
		}else if(LayerData.killNum<63){
			LayerData.killLevel = 2;
		}else if(LayerData.killNum<101){
			LayerData.killLevel = 3;
		}else if(LayerData.killNum<120){
			LayerData.killLevel = 4;
		}else{
			LayerData.killLevel = 5;
		}
	}

	/**
	 * Values 0 and 2 are stored as -1: 0 resumes play and 2 opens the menu2 overlay. Value 1
	 * prepares help and is kept.
	 */
	private void setGamePauseStatus(int gamePauseStatus) {
		switch (gamePauseStatus) {
		case 0:
			gamePauseStatus = -1;
			setGameIngStatus(GS.GAME_ING_INTO);
			break;
		case 1:
			ShareCtrl.sc.initHelp();
			break;
		case 2:
			gamePauseStatus = -1;
			setGameMenu2Status(0);
			break;
		}
		GS.gamePauseStatus = gamePauseStatus;
	}

	/**
	 * Only stores the value; case 0 adds nothing.
	 */
	private void setGameMenu2Status(int gameMenu2Status) {
		switch (gameMenu2Status) {
		case 0:
			break;
		}
		GS.gameMenu2Status = gameMenu2Status;
	}

	public void disingData() {
		Pic.disImage(imageAsPNG, imageAsJPG);
		SpxCtrl.sc.disingData();
		EffCtrl.effc.disingData();
		// gameLayer is set only in initDataB, so it can be null if loading never ran.
		if (gameLayer != null) {
			gameLayer.disingData();
		}
	}

	/**
	 * Reused for each release; cleared before being filled.
	 */
	private ArrayList<Integer> imageTempPNG = new ArrayList<Integer>();
	private int disingTemp;

	/**
	 * disingTemp is 1 only after loadingImage, so the story and tech images are freed once, on
	 * the first entry to status 2.
	 */
	private void disingTempData() {
		switch (disingTemp) {
		case 1:
			disingTemp = 2;
			imageTempPNG.clear();
			imageTempPNG.add(10);
			imageTempPNG.add(11);
			imageTempPNG.add(17);
			imageTempPNG.add(18);
			imageTempPNG.add(21);
			Pic.disImageThread(imageTempPNG, null);
			break;
		}
	}

	/**
	 * disingTemp is armed here so disingTempData can drop part of these images later.
	 */
	private void loadingImage() {
		imageAsPNG.clear();
		imageAsJPG.clear();
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}
		for (int intTemp : imageNumsJPG) {
			imageAsJPG.add(intTemp);
		}
		disingTemp = 1;
		Pic.loadImage(imageAsPNG, imageAsJPG);
		ShareCtrl.sc.redoLastCanvas();
		ShareCtrl.sc.initCanvas();
	}

	/**
	 * The order matters: state is reset, images load, then initDataB creates gameLayer, which run,
	 * paint and runThread rely on.
	 */
	public void loadingData() {
		initDataA();
		loadingImage();
		initDataB();
	}

	/**
	 * Resets state before images load; setGameStatus(GS.GAME_STORY) here does not touch gameLayer,
	 * which is still unset.
	 */
	private void initDataA() {
		GameData.gameLayer = -1;
		LayerData.killNum = 0;
		setGameMenu2Status(-1);
		setGamePauseStatus(-1);
		setGameStatus(GS.GAME_STORY);
		loadData = INIT_DATA_INI;
	}

	private void initDataB() {
		// Sprite sets 0 to 3 and effect 0 are loaded, each with its count.
		SpxCtrl.sc.loadingData(new int[] { 0, 1, 2, 3 }, 4);
		EffCtrl.effc.loadingData(new int[] { 0 }, 1);
		gameLayer = GameLayer.getInit();
		isPlay = false;
	}

	/**
	 * loadData goes from INI to DONE in runThread; its default of 0 before loading matches neither
	 * case.
	 */
	private final int INIT_DATA_INI = 1;
	private final int INIT_DATA_DONE = 2;

	@Override
	public void runThread() {
		switch (GS.gameMenu2Status) {
		case 0:
			break;
		default:
			switch (GS.gameStatus) {
			case GS.GAME_STORY:
			case GS.GAME_TECH:
				switch (loadData) {
				case INIT_DATA_INI:
					gameLayer.initData();
					loadData = INIT_DATA_DONE;
					break;
				}
				break;
			case GS.GAME_INTO:
				switch (GS.gameIngStatus) {
				case GS.GAME_ING_SUC:
				case GS.GAME_ING_ERR:
					switch (loadData) {
					case INIT_DATA_INI:
						gameLayer.initData();
						loadData = INIT_DATA_DONE;
						break;
					}
					break;
				}
				break;
			}
			break;
		}
	}

	/**
	 * Only play mode has a pause screen; other states, the result screens among them, ignore
	 * this call.
	 */
	public void pauseGame() {
		switch (GS.gameStatus) {
		case GS.GAME_INTO:
			switch (GS.gameIngStatus) {
			case GS.GAME_ING_INTO:
				setGameIngStatus(GS.GAME_ING_PAUSE);
				break;
			}
			break;
		}
	}

}
