/*
 * Runs a lure-fishing game on a SurfaceView. A thread started in the constructor calls updateView
 * about once every MainActivity.game_speed milliseconds. Each frame draws the background, moves
 * and draws every fish of the current stage list, then draws the tackle and overlays that belong
 * to cur_fishing_state. Touch, fling and long-press handlers, synchronized with the frame method,
 * move that number along: 0 stage menu, 1 waiting, 2 lure flying in, 3 lure in the water, 4 fish
 * biting, 6 fight with power bar, 7 fish lost, 8 catch result, with overlays 97 to 99 returning to
 * cur_fishing_state_orig. surfaceCreated must run before anything draws, because initGameSetting
 * scales speeds and bounds from the first surface size and builds the fish table and all
 * characters; landed fish are compared with, then written to, the FishRanking database that the
 * record view reads back.
 */
package brivirex.Nijitsuribori;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GameActionView	extends SurfaceView
		implements SurfaceHolder.Callback, GestureDetector.OnGestureListener, View.OnTouchListener, Runnable {

	/**
	 * Shared by rand and rand_range; being static, every instance draws from the same generator.
	 */
	private static Random rand = new Random();

	//キャラクター種別
	public final static int CHARACTER_TYPE_FISH = 1;
	/**
	 * Type codes passed to the GameCharacter constructor for fish, tool sprites, lures and the
	 * power gauge.
	 */
	public final static int CHARACTER_TYPE_TOOL = 2;
	public final static int CHARACTER_TYPE_ESA = 3;
	public final static int CHARACTER_TYPE_POWER = 4;

	//仕掛け種別
	public final static int FISHING_TYPE_ESA = 1;//仕掛け
	public final static int FISHING_TYPE_OYOGASE = 2;//泳がせ
	public final static int FISHING_TYPE_TAI = 3;//タイラバ
	public final static int FISHING_TYPE_EGI = 4;//エギング

	//サイズ境界線
	public final static int BIG_TERM_SIZE = 2200;
	/**
	 * Together with BIG_TERM_SIZE and MINIMUM_TERM_SIZE, these widths pick the font size in
	 * initGameSetting; only widths under MINIMUM_TERM_SIZE also halve every speed and bound
	 * through MINIMUM_TERM_RATE.
	 */
	public final static int MIDDLE_TERM_SIZE = 1900;
	public final static int MINIMUM_TERM_SIZE = 1600;
	public final static float MINIMUM_TERM_RATE = 0.5f;//計算割合
	/**
	 * Wrap and bounce bounds for fish, set once in initGameSetting: horizontally 600 scaled pixels
	 * past each screen edge, vertically from one tenth above the top to nine tenths down.
	 */
	public int x_left_limit = 0;
	public int x_right_limit = 0;
	public int y_top_limit = 0;
	public int y_bottom_limit = 0;

	public final static int X_LEFT_LIMIT_NORMAL = -600;
	public final static int X_RIGHT_LIMIT_NORMAL = 600;

	//魚ランキング種別
	public final static int RANKING_TYPE_ALL = 1;
	public final static int RANKING_TYPE_NIJIMASU = 2;
	public final static int RANKING_TYPE_YAMAME = 3;
	public final static int RANKING_TYPE_ITOU = 4;
	public final static int RANKING_TYPE_AMEMASU = 5;
	public final static int RANKING_TYPE_IWANA = 6;
	public final static int RANKING_TYPE_TODAY = 7;

	//ランキング数
	public final static int RANKING_NUM = 8;

	//巻き上げ時に魚のパワーが上がる判定値
	private int REELING_RATE = 99;

	//エサ喰い確率
	private final int EAT_SUCCESS_RATE = 100;
	//確定カウント
	private final int MAX_SURE_COUNT = 10;

	/**
	 * Caps how far taps page the record view in state 99; every assignment in this class sets it
	 * to 0.
	 */
	private int result_page_num = 0;
	private int cur_view_result_page = 0;
	/**
	 * Per-frame or per-reel-step movement defaults; initGameSetting overwrites all of them scaled
	 * by setting_rate, and pre_tounyu overwrites the sink and reel-up pairs again for each lure.
	 */
	private int sink_speed_x = 1;
	private int sink_speed_y = 8;
	private int tounyu_speed_x = 50;
	private int tounyu_speed_y = 2;
	private int reel_up_speed_x = -10;
	private int reel_up_speed_y = 10;
	private int fish_up_speed_x = 0;
	private int fish_up_speed_y = 30;
	private int fish_up_speed_init_x = 0;
	private int fish_up_speed_init_y = 0;
	private int tw_speed_x = -100;
	private int tw_speed_y = 30;
	/**
	 * Stays 1.0 unless the first surface is narrower than MINIMUM_TERM_SIZE; then it is 0.5 and
	 * each scaled speed and bound is halved with integer truncation, e.g. 45 becomes 22.
	 */
	private float setting_rate = 1.0f;

	private Bitmap image_haikei = null;
	private Bitmap image_map = null;
	private GameCharacter gc_fish_nijimasu1 = null;
	private GameCharacter gc_fish_nijimasu2 = null;
	private GameCharacter gc_fish_nijimasu3 = null;
	private GameCharacter gc_fish_yamame1 = null;
	private GameCharacter gc_fish_yamame2 = null;
	private GameCharacter gc_fish_itou1 = null;
	private GameCharacter gc_fish_amemasu1 = null;
	private GameCharacter gc_fish_amemasu2 = null;
	private GameCharacter gc_fish_iwana1 = null;
	private GameCharacter gc_tool_reel1 = null;
	private GameCharacter gc_tool_box1 = null;

	private GameCharacter gc_tool_harisu1 = null;
	private GameCharacter gc_tool_harisu_tounyu1 = null;
	private GameCharacter gc_tool_power = null;

	private GameCharacter gc_hari_none1 = null;
	private GameCharacter gc_hari_minnor1 = null;
	private GameCharacter gc_hari_spoon1 = null;
	private GameCharacter gc_hari_spinner1 = null;
	private GameCharacter gc_hari_crank1 = null;

	private GameCharacter gc_tool_message1 = null;
	private GameCharacter gc_tool_message_big1 = null;
	private GameCharacter gc_tool_game_select1 = null;
	private GameCharacter gc_tool_game_select2 = null;
	private GameCharacter gc_tool_game_select3 = null;
	private GameCharacter gc_tool_game_control1 = null;

	/**
	 * The list the frame loop walks; from initGameSetting on it aliases one of the three stage
	 * lists. The stage lists share fish objects (gc_fish_nijimasu1 and gc_fish_yamame1 are in
	 * lists 1 and 2, gc_fish_amemasu1 in lists 2 and 3), so position and sure_count carry over
	 * between stages.
	 */
	private List<GameCharacter> character_list = new ArrayList<GameCharacter>();
	private List<GameCharacter> character_list_1 = new ArrayList<GameCharacter>();
	private List<GameCharacter> character_list_2 = new ArrayList<GameCharacter>();
	private List<GameCharacter> character_list_3 = new ArrayList<GameCharacter>();

	/**
	 * One FishInfo per fish, keyed by id_name; fish characters are created with that id_name, the
	 * draw loop looks it up again through gc_fish.name, and ranking rows store it as fish_name.
	 */
	private HashMap<String, FishInfo> fishinfo_data = new HashMap<String, FishInfo>();

	private Thread thread;
	/**
	 * threadRun ends the frame loop once endLoop clears it; isSurfaceStandby gates drawing between
	 * surfaceCreated and surfaceDestroyed; isGameCharaCreated keeps characters from being built
	 * twice.
	 */
	private boolean threadRun = true;
	private boolean isSurfaceStandby = false;
	private boolean isGameCharaCreated = false;
	/**
	 * Latch so that each message sprite is positioned only once per state entry; every transition
	 * that shows a new message clears it first.
	 */
	private boolean isMessagePrint = false;

	//基本釣りステータス
	public int cur_fishing_state = 0;//釣りステート
	/**
	 * State to return to when overlays 97, 98 or 99 are closed.
	 */
	public int cur_fishing_state_orig = 0;
	/**
	 * Lure number chosen in the selection overlay; pre_tounyu maps it to a lure character, and the
	 * starting value 2 selects the spoon before any choice is made.
	 */
	private int cur_fishing_esa = 2;

	/**
	 * Frames spent in state 4; compared with the biting fish's atari_sec and reset on a miss or a
	 * new round.
	 */
	private int esa_eating_count = 0;

	//釣り場ステージ
	public int cur_game_stage = 0;

	/**
	 * The lure is set by pre_tounyu before state 2 and the fish on entering state 4; every later
	 * state reads them directly.
	 */
	private GameCharacter tmp_game_character_esa = null;
	private GameCharacter tmp_game_character_fish = null;

	/**
	 * Where the flying tackle stops, set on each cast in state 1.
	 */
	private int target_tounyu_point_x = 0;
	private int target_tounyu_point_y = 0;

	/**
	 * One tenth of the view width and height, measured once in initGameSetting; most layout uses
	 * multiples of these, e.g. the lure's bottom line at view_div_num_y * 8.
	 */
	private int view_div_num_x = 0;
	private int view_div_num_y = 0;

	private boolean isPowerBar = true;

	/**
	 * Set with the halved scale; the createCharacter_ methods read it to halve fish speeds too.
	 */
	private boolean isMinimum = false;
	/**
	 * isTwitch lasts one frame after an upward flick; isHitMiss keeps the miss message on screen
	 * until retry_game.
	 */
	private boolean isTwitch = false;
	private boolean isHitMiss = false;

	/**
	 * True for any default language other than Japanese; selects texts, message images, menu
	 * frames and the FishInfo table.
	 */
	private boolean isEnglish = false;

	Activity main_ac = null;

	private SurfaceHolder holder;
	private GestureDetector mGestureDetector;

	/**
	 * Written by suspend from another thread and read by the frame thread, hence volatile.
	 */
	volatile boolean suspend = false;

	/**
	 * Result of check_fish_record for the last landing; shows the record notice on the result
	 * screen.
	 */
	private boolean isUpdateFish = false;

	/**
	 * Static and replaced on each one-argument construction; opened and closed around each query
	 * or insert.
	 */
	static FishRanking dbAdapter;

	/**
	 * Displayed bar length, eased toward cur_fish_power * 10 in drawPowerBar; nothing here resets
	 * it, so a new fight starts from the last value.
	 */
	private int viewPower = 0;

	/**
	 * Loads the background images, creates the ranking helper and starts the frame thread at once;
	 * the thread draws only after surfaceCreated sets isSurfaceStandby, which happens after
	 * initGameSetting has built the characters.
	 */
	public GameActionView(Context context) {
		super(context);
		// The context must be an Activity: run polls isFinishing on it and the touch handlers cast
		// it to MainActivity.
		this.main_ac = (Activity)context;

		holder = getHolder();
		holder.addCallback(this);
		holder.setFixedSize(getWidth(), getHeight());

		setOnTouchListener(this);

		mGestureDetector = new GestureDetector(this.getContext(), this);
		this.setClickable(true);

		Locale locale = Locale.getDefault();
		if(locale.getLanguage().equals("ja")){
			isEnglish = false;
		} else {
			isEnglish = true;
		}

		Resources r = context.getResources();
		image_haikei = BitmapFactory.decodeResource(r, R.drawable.haikei);
		image_map = BitmapFactory.decodeResource(r, R.drawable.map_sample1);

		dbAdapter = new FishRanking(context);

		thread = new Thread(this);
		thread.start();
	}

	public GameActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public  GameActionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * initGameSetting runs before isSurfaceStandby turns true, so the frame loop never sees
	 * half-built characters; on later re-creations of the surface it is skipped, keeping the first
	 * size's bounds and speeds.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(!isGameCharaCreated){
			initGameSetting();
		}
		isSurfaceStandby = true;
	}

	/**
	 * Only stops drawing; the thread keeps looping and draws again once a new surface is created.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isSurfaceStandby = false;
	}

	/**
	 * Stops the frame thread and waits for it to end: threadRun is cleared and notifyAll wakes a
	 * thread parked in the suspend wait, whose loop condition then sees threadRun false.
	 */
	public void endLoop () {
		boolean retry = true;
		boolean interrupted = false;
		// notifyAll needs this object's monitor; taking it also waits out a frame in progress in
		// the synchronized updateView before threadRun is cleared.
		synchronized (this) {
			threadRun = false;
			notifyAll();
		}
		while (retry) {
			try  {
				// join is retried after each interrupt, so endLoop does not return while the frame
				// thread is still running.
				thread.join();
				retry = false;
			}
			catch (InterruptedException e) {
				interrupted = true;
			}
		}
		// An interrupt that came while joining is kept for the calling thread.
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	/**
	 * Derives layout units and scaled speeds from the current size. Example: a 1080 x 1920 surface
	 * gives units 108 x 192, setting_rate 0.5, fish bounds x -300 to 1380 and y -192 to 1728,
	 * sink_speed_y 7, and tounyu speeds 35 and 22.
	 */
	private void initGameSetting(){
		view_div_num_x = getWidth() / 10;
		view_div_num_y = getHeight() / 10;

		// Widths from MIDDLE_TERM_SIZE up all get font size 40; below MINIMUM_TERM_SIZE the mini
		// font from MainActivity comes with the halved scale.
		if(getWidth() < MINIMUM_TERM_SIZE){
			setting_rate = MINIMUM_TERM_RATE;
			isMinimum = true;
			MainActivity.font_size = MainActivity.font_size_mini;
		}
		else if(getWidth() >= MINIMUM_TERM_SIZE && getWidth() < MIDDLE_TERM_SIZE){
			MainActivity.font_size = 30;
		}
		else if(getWidth() >= MIDDLE_TERM_SIZE && getWidth() < BIG_TERM_SIZE){
			MainActivity.font_size = 40;
		}
		else{
			MainActivity.font_size = 40;
		}

		x_left_limit = (int)(X_LEFT_LIMIT_NORMAL * setting_rate);
		x_right_limit = (getWidth() + (int)(X_RIGHT_LIMIT_NORMAL * setting_rate));
		y_top_limit = -view_div_num_y;
		y_bottom_limit = view_div_num_y * 9;

		sink_speed_x = (int)(0 * setting_rate);
		sink_speed_y = (int)(14 * setting_rate);
		tounyu_speed_x = (int)(70 * setting_rate);
		tounyu_speed_y = (int)(45 * setting_rate);
		reel_up_speed_x = (int)(-10 * setting_rate);
		reel_up_speed_y = (int)(5 * setting_rate);
		fish_up_speed_x = (int)(-8 * setting_rate);
		fish_up_speed_y = (int)(2 * setting_rate);
		fish_up_speed_init_x = fish_up_speed_x;
		fish_up_speed_init_y = fish_up_speed_y;
		tw_speed_x = (int)(-80* setting_rate);
		tw_speed_y = (int)(40 * setting_rate);

		// Order matters: the character builders read fishinfo_data, createCharacter_2 reuses fish
		// made by createCharacter_1, and createCharacter_3 reuses one made by createCharacter_2.
		if(!isGameCharaCreated){
			setFishInfomation();
			createCharacter_tool();
			createCharacter_1();
			createCharacter_2();
			createCharacter_3();

			character_list = character_list_1;//初期は人工池

			isGameCharaCreated = true;
		}
	}
	/**
	 * サスペンドフラグを設定し、処理を中断/再開させます。
	 */
	public void suspend(boolean b) {
		// suspend(true) only sets the flag and run parks at its next check after a frame;
		// suspend(false) must notify under the lock or a thread already in wait would stay asleep.
		suspend = b;
		if (!b) {
			synchronized (this) {
				notifyAll();
			}
		}
	}

	/**
	 * Frame loop: draw, sleep for the rest of msec, then park while suspended. msec is read once,
	 * so later changes to MainActivity.game_speed do not reach a running loop. Example: game_speed
	 * 30 and a 12 ms frame sleep 18 ms; a frame longer than msec gives a negative sleepTime,
	 * Thread.sleep throws IllegalArgumentException and the empty catch lets the next frame start
	 * at once.
	 */
	public void run() {
		Canvas canvas = new Canvas();
		Paint paint = new Paint();

		long msec = MainActivity.game_speed;
		// The loop also ends once the activity is finishing.
		while ((!main_ac.isFinishing()) && threadRun) {
			if (isSurfaceStandby) {
				long oldTime = System.currentTimeMillis();
                updateView(canvas, paint);

                long sleepTime = msec - (System.currentTimeMillis() - oldTime);
                try {
                    Thread.sleep(sleepTime);
                }catch(Exception e){}
				// Pausing: suspend(true) makes this thread wait on this object until
				// suspend(false) or endLoop calls notifyAll.
				synchronized (this) {
					if (suspend) {
						while (suspend && threadRun) {
							try {
								wait();
							} catch (InterruptedException e) {}
						}
					}
				}
			}
		}

	}

	/**
	 * Draws one frame and advances all movement. Being synchronized with the touch handlers, a
	 * state change from input lands between frames. It returns before locking when characters are
	 * not built, and when lockCanvas yields null, so unlockCanvasAndPost runs only for a locked
	 * canvas. Later sections paint over earlier ones, which is why overlays 97 to 99 come last.
	 */
	private synchronized void updateView(Canvas canvas, Paint paint) {
		if (!isGameCharaCreated) {
			return;
		}

		canvas = holder.lockCanvas();
		if (canvas == null) {
			return;
		}
		paint.setColor(Color.rgb(0, 0, 0));
		canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), paint);

		// 背景画描画
		int haikei_pos_y = y_bottom_limit - image_haikei.getHeight();
		if(getWidth() > image_haikei.getWidth()){
			//横幅だけループ描画
			int num = (getWidth() / image_haikei.getWidth()) + 1;
			for(int i=0; i<num; i++){
				canvas.drawBitmap(image_haikei, image_haikei.getWidth() * i, haikei_pos_y, null);
			}
		} else {
			//画面内収まる場合は一枚のみ
			canvas.drawBitmap(image_haikei, 0, haikei_pos_y, null);
		}

		GameCharacter gc_fish;
		for(int i=0; i<character_list.size(); i++){
			gc_fish = character_list.get(i);

			// Hit tests below use the lure's bottom edge (y + height) as the hook point.
			if (gc_fish.isVisible) {
				switch (cur_fishing_state) {
					case 3:
						// 釣り状態
						if (gc_fish.findEsa2(tmp_game_character_esa.x, tmp_game_character_esa.y + tmp_game_character_esa.height, tmp_game_character_esa.chara_number)) {
							gc_fish.drawCharacterAutoIndex_fish(canvas);

							FishInfo fi = fishinfo_data.get(gc_fish.name);
							if ((fi.match_esa_type(tmp_game_character_esa.chara_number)) &&
									(gc_fish.eatEsa2(tmp_game_character_esa.x, tmp_game_character_esa.y + tmp_game_character_esa.height, EAT_SUCCESS_RATE, tmp_game_character_esa.chara_number, isTwitch))) {
								// A fish whose sure_count has reached MAX_SURE_COUNT (10) ignores
								// the lure until retry_game clears the counts; a miss in state 4
								// sets the count straight to 10 for the same effect.
								if (gc_fish.sure_count >= MAX_SURE_COUNT) {
									// 確定済みの場合はランダムムーブ
									gc_fish.random_move();
								} else {
									// 食いついた魚をエサに合わせて動かす
									tmp_game_character_fish = gc_fish;
									tmp_game_character_fish.isEating = true;
									tmp_game_character_fish.moveCharacterEatEsa(tmp_game_character_esa.x, tmp_game_character_esa.y + tmp_game_character_esa.height);

									gc_tool_harisu1.draw_image_index = 0;
									isMessagePrint = false;
									// Switching the state here means the fish later in this list
									// are handled by the case 4 branch within this same frame, so
									// at most one fish bites per frame.
									cur_fishing_state = 4;
								}
							} else {
								// Each frame spent circling the lure adds one to sure_count, so a
								// fish gets at most ten frames of approach before it swims off at
								// random.
								if (gc_fish.sure_count < MAX_SURE_COUNT) {
									// エサを中心としたランダムムーブ
									gc_fish.moveCharacterToEsa2(tmp_game_character_esa.x, tmp_game_character_esa.y);
									gc_fish.sure_count++;
								} else {
									// 確定済みの場合はランダムムーブ
									gc_fish.random_move();
								}
							}
						} else {
							gc_fish.drawCharacterAutoIndex_fish(canvas);
							gc_fish.random_move();
						}
						break;
					case 4:
						//魚食いつき状態
						gc_fish.drawCharacterAutoIndex_fishEatting(canvas);
						if (gc_fish.isEating) {
							gc_fish.random_move_eatting();
						} else {
							gc_fish.random_move();
						}
						break;
					case 6:
						//魚連れ(引き)状態
						if (gc_fish.isHitting) {
							gc_fish.drawCharacterAutoIndex_fishEatting(canvas);
							if (gc_fish.chara_number == 3) {
								gc_fish.random_hit_move4(getWidth());
							} else {
								gc_fish.random_hit_move3(getWidth());
							}
						} else {
							gc_fish.drawCharacterAutoIndex_fish(canvas);
							gc_fish.random_move();
						}
						break;
					case 7:
						//引き抜かれた魚状態
						if (gc_fish.isBare) {
							if (gc_fish.move_x < 0) {
								gc_fish.move_x = gc_fish.move_x * -1;
								gc_fish.draw_image_index = 4;
							}
							gc_fish.drawCharacterAutoIndex_fish(canvas);
							gc_fish.random_bare_move(getWidth());
						} else {
							gc_fish.drawCharacterAutoIndex_fish(canvas);
							gc_fish.random_move();
						}
						break;
					default:
						gc_fish.drawCharacterAutoIndex_fish(canvas);
						gc_fish.random_move();
						break;
				}

				// Fish wrap horizontally: with bounds -300 and 1380 and a fish 200 wide, one
				// passing x = -500 reappears at 1380, and one passing 1380 reappears at -500.
				if (gc_fish.x < (x_left_limit - gc_fish.width)) {
					gc_fish.x = x_right_limit;
				} else if (gc_fish.x > x_right_limit) {
					gc_fish.x = x_left_limit - gc_fish.width;
				}
				// The bottom bounces in every state, the top only in state 3; elsewhere, e.g. a
				// fish reeled up in state 6, nothing holds it back at y_top_limit.
				if (gc_fish.y > (y_bottom_limit - gc_fish.height)) {
					gc_fish.move_y = gc_fish.move_y * -1;
					gc_fish.y = y_bottom_limit - gc_fish.height;
				} else if (gc_fish.y < (y_top_limit)) {
					if (cur_fishing_state == 3) {
						gc_fish.move_y = gc_fish.move_y * -1;
						gc_fish.y = y_top_limit;
					}
				}
			}
		}

		if(cur_fishing_state == 0){
			gc_tool_game_select1.drawCharacter(canvas);
			gc_tool_game_select2.drawCharacter(canvas);
			gc_tool_game_select3.drawCharacter(canvas);
			gc_tool_game_control1.drawCharacter(canvas);
		}

		// The big message is placed once per entry into state 1; retry_game clears isMessagePrint
		// before each entry.
		if(cur_fishing_state == 1){
			if(!isMessagePrint){
				gc_tool_message_big1.x = 10;
				gc_tool_message_big1.y = gc_tool_message_big1.height / 3;
				gc_tool_message_big1.draw_image_index = 0;
				isMessagePrint = true;
			}
			gc_tool_message_big1.drawCharacter(canvas);
		}

		// Tackle and lure fly together at tounyu speed until the tackle's right edge passes
		// target_tounyu_point_x or its top passes a line. With target_tounyu_point_y at
		// view_div_num_y, the view_div_num_y / 3 test is met first, e.g. once y exceeds 64 on a
		// 1920-high view; after_tounyu then hands the position to the sinking tackle.
		if(cur_fishing_state == 2){
			isMessagePrint = false;
			//仕掛け投入状態
			gc_tool_harisu_tounyu1.drawCharacterAutoIndexRange_harisu(canvas, 0, 4);
			gc_tool_harisu_tounyu1.moveCharacter();

			tmp_game_character_esa.draw_image_index = 0;
			tmp_game_character_esa.drawCharacter(canvas);
			tmp_game_character_esa.moveCharacter();
			if(gc_tool_harisu_tounyu1.x + gc_tool_harisu_tounyu1.width > target_tounyu_point_x){
				after_tounyu();
				cur_fishing_state = 3;
			} else if(gc_tool_harisu_tounyu1.y > target_tounyu_point_y || gc_tool_harisu_tounyu1.y > (view_div_num_y / 3)){
				after_tounyu();
				cur_fishing_state = 3;
			}
		}

		// The bottom line is view_div_num_y * 8, 1536 on a 1920-high view. For lures other than 4,
		// once the lure's bottom reaches it, tackle and lure stop moving and frame 3 is shown.
		if(cur_fishing_state == 3){
			//釣り状態
			drawFishingLine(canvas, gc_tool_harisu1);
			gc_tool_harisu1.drawCharacterAutoIndexOnce_Harisu(canvas, false);
			// Lure 4, the crank, takes the else branch: it keeps moving even while resting on the
			// bottom line. Off the bottom, a minnow not moving sideways shows frame 0, while the
			// spoon (2) and spinner (3) keep turning.
			if(tmp_game_character_esa.chara_number != 4){
				if(view_div_num_y * 8 > tmp_game_character_esa.y + tmp_game_character_esa.height){
					gc_tool_harisu1.moveCharacter();
				}
				if(view_div_num_y * 8 <= tmp_game_character_esa.y + tmp_game_character_esa.height){
					tmp_game_character_esa.draw_image_index = 3;
					tmp_game_character_esa.drawCharacter(canvas);
				} else if(!tmp_game_character_esa.isMovePos() && (tmp_game_character_esa.chara_number != 2 && tmp_game_character_esa.chara_number != 3)){
					tmp_game_character_esa.draw_image_index = 0;
					tmp_game_character_esa.drawCharacter(canvas);
				}else{
					tmp_game_character_esa.drawCharacterAutoIndexRange(canvas, 0, 4);
					tmp_game_character_esa.updatePrevPos();
				}

				if(view_div_num_y * 8 > tmp_game_character_esa.y + tmp_game_character_esa.height){
					tmp_game_character_esa.moveCharacter();
				}
			}else{
				gc_tool_harisu1.moveCharacter();
				if(tmp_game_character_esa.isMovePos()){
					tmp_game_character_esa.drawCharacterAutoIndexRange(canvas, 0, 4);
					tmp_game_character_esa.updatePrevPos();
				}else{
					tmp_game_character_esa.draw_image_index = 0;
					tmp_game_character_esa.drawCharacter(canvas);
				}
				tmp_game_character_esa.moveCharacter();
			}

			// Cleared after the fish loop above has passed it to eatEsa2, so one flick counts for
			// exactly one frame.
			if(isTwitch){
				isTwitch = false;
			}
			// After a lost bite the message stays up for the rest of state 3, until retry_game
			// clears isHitMiss.
			if(isHitMiss){
				gc_tool_message1.drawCharacter(canvas);
			}
		}

		// While biting, tackle and lure are pinned to the fish's mouth each frame. trim_x is the
		// lure width when the fish swims right (move_x > 0), else 0; e.g. a 40-wide lure and a
		// mouth at x 500 facing right put the lure at 460 and the tackle's right edge at 420.
		if(cur_fishing_state == 4){
			//食いつき状態
			drawFishingLine(canvas, gc_tool_harisu1);
			gc_tool_harisu1.drawCharacter_harisu(canvas);
			tmp_game_character_esa.drawCharacterAutoIndexRange(canvas, 0, 4);
			//食いついた魚のポジションに合わせる
			int trim_x = 0;
			int trim_y = tmp_game_character_esa.height / 3;
			if(tmp_game_character_fish.move_x > 0){
				trim_x = (int)((float)tmp_game_character_esa.width * (float)1.00);
			}
			gc_tool_harisu1.x = tmp_game_character_fish.getMousePos().x - gc_tool_harisu1.width - (trim_x * 2);
			gc_tool_harisu1.y = tmp_game_character_fish.getMousePos().y - tmp_game_character_esa.height - gc_tool_harisu1.height + trim_y + 10;
			tmp_game_character_esa.x = tmp_game_character_fish.getMousePos().x - trim_x;
			tmp_game_character_esa.y = tmp_game_character_fish.getMousePos().y - tmp_game_character_esa.height + trim_y;

			//Atari秒数超えたらミス
			FishInfo fi = fishinfo_data.get(tmp_game_character_fish.name);
			// Counted once per frame, so atari_sec is measured in frames: the fish lets go on the
			// first frame the count exceeds it, e.g. frame 9 for a value of 8. The lure returns to
			// the tackle tip, the fish's sure_count goes to the maximum so it will not bite again
			// before retry_game, and state 3 resumes.
			esa_eating_count++;
			if(fi.atari_sec < esa_eating_count){
				isHitMiss = true;
				//エサ飛んだ場所にメッセージ表示
				if(!isMessagePrint){
					gc_tool_message1.x = tmp_game_character_esa.x - gc_tool_message1.width;
					gc_tool_message1.y = tmp_game_character_esa.y - gc_tool_message1.height;
					gc_tool_message1.draw_image_index = 0;
					isMessagePrint = true;
				}
				tmp_game_character_esa.x = (gc_tool_harisu1.x + gc_tool_harisu1.width);
				tmp_game_character_esa.y = (gc_tool_harisu1.y + gc_tool_harisu1.height) - (tmp_game_character_esa.height / 4);

				tmp_game_character_fish.sure_count = MAX_SURE_COUNT;
				tmp_game_character_fish.isEating = false;//食いつき終了
				esa_eating_count = 0;
				cur_fishing_state = 3;//釣り状態に戻す
			}
		}

		if(cur_fishing_state == 5){
			if(!isMessagePrint){
				gc_tool_message1.x = tmp_game_character_esa.x - gc_tool_message1.width;
				gc_tool_message1.y = tmp_game_character_esa.y - gc_tool_message1.height;
				gc_tool_message1.draw_image_index = 0;
				isMessagePrint = true;
			}
			gc_tool_message1.drawCharacter(canvas);
		}

		// The gauge frame follows cur_fish_power, power 1 selecting frame 0; tackle and lure stay
		// on the mouth, shifted right by a third of the lure width when the fish faces left.
		if(cur_fishing_state == 6){
			//魚食いつき状態(引き)
			drawFishingLine(canvas, gc_tool_harisu1);
			gc_tool_harisu1.drawCharacter_harisu(canvas);
			tmp_game_character_esa.drawCharacterAutoIndexRange(canvas, 2, 4);
			gc_tool_power.draw_image_index = tmp_game_character_fish.cur_fish_power - 1;
			if(isPowerBar){
				drawPowerBar(canvas);
			}

			int trim_y = tmp_game_character_esa.height / 3;
			int trim_x = tmp_game_character_esa.width / 3;

			if(tmp_game_character_fish.move_x > 0){
				gc_tool_harisu1.x = tmp_game_character_fish.getMousePos().x - gc_tool_harisu1.width - tmp_game_character_esa.width;
				gc_tool_harisu1.y = tmp_game_character_fish.getMousePos().y - tmp_game_character_esa.height - gc_tool_harisu1.height + trim_y + 10;
				tmp_game_character_esa.x = tmp_game_character_fish.getMousePos().x - tmp_game_character_esa.width;
				tmp_game_character_esa.y = tmp_game_character_fish.getMousePos().y - tmp_game_character_esa.height + trim_y;
			}else{
				gc_tool_harisu1.x = tmp_game_character_fish.getMousePos().x - gc_tool_harisu1.width - tmp_game_character_esa.width + (trim_x);
				gc_tool_harisu1.y = tmp_game_character_fish.getMousePos().y - tmp_game_character_esa.height - gc_tool_harisu1.height + trim_y + 10;
				tmp_game_character_esa.x = tmp_game_character_fish.getMousePos().x - tmp_game_character_esa.width + (trim_x);
				tmp_game_character_esa.y = tmp_game_character_fish.getMousePos().y - tmp_game_character_esa.height + trim_y;
			}

			gc_tool_power.x = tmp_game_character_fish.x;
			gc_tool_power.y = tmp_game_character_fish.y + tmp_game_character_fish.height  / 2 + gc_tool_power.height * 2 + trim_y;

			if(!isMessagePrint){
				gc_tool_message1.x = tmp_game_character_esa.x - gc_tool_message1.width;
				gc_tool_message1.y = tmp_game_character_esa.y - gc_tool_message1.height;
				gc_tool_message1.draw_image_index = 2;//パワーバー状態へ
				isMessagePrint = true;
			}
			gc_tool_message1.drawCharacter(canvas);

			//引き力で魚が動く
			int ran_num = 0;
			// rand(100) gives 1 to 100, so unless reeling_span is set, fish_powerDown is called on
			// 91 of 100 frames. Escape odds per frame from rand(1000): 2 in 1000 below power 5, 6
			// in 1000 for 5 to 7, 11 in 1000 for 8 to 11, 16 in 1000 from 12.
			ran_num = rand(100);
			if (ran_num >= 10 && tmp_game_character_fish.reeling_span == 0) {
				//リールした後は力が下がらない。90%の確立で魚がリール力に追いつく
				tmp_game_character_fish.fish_powerDown();
			}
			//引き力が大きくなる毎に魚のawayが発生する
			ran_num = rand(1000);
			if(tmp_game_character_fish.cur_fish_power >= 5 && tmp_game_character_fish.cur_fish_power <= 7){
				if(ran_num >= 995){
					miss_proc();
				}
			} else if(tmp_game_character_fish.cur_fish_power >= 8 && tmp_game_character_fish.cur_fish_power <= 11){
				if(ran_num >= 990){
					miss_proc();
				}
			} else if(tmp_game_character_fish.cur_fish_power >= 12){
				if(ran_num >= 985){
					miss_proc();
				}
			} else {
				if(ran_num >= 999){
					miss_proc();
				}
			}

			// A fish that swims past the right edge of the view is lost too.
			if (tmp_game_character_fish.x > getWidth()) {
				miss_proc();
			}
		}
		// The empty lure is drawn and moved as in state 3 so it can be reeled in. Messages are
		// placed once; the small one is kept within the view horizontally, at x 10 when it would
		// start left of 0.
		if(cur_fishing_state == 7){
			//GIVE UP状態
			drawFishingLine(canvas, gc_tool_harisu1);
			gc_tool_harisu1.drawCharacterAutoIndexOnce_Harisu(canvas, false);
			if(tmp_game_character_esa.chara_number != 4){
				if(view_div_num_y * 8 > tmp_game_character_esa.y + tmp_game_character_esa.height){
					gc_tool_harisu1.moveCharacter();
				}
				if(view_div_num_y * 8 <= tmp_game_character_esa.y + tmp_game_character_esa.height){
					tmp_game_character_esa.draw_image_index = 3;
					tmp_game_character_esa.drawCharacter(canvas);
				} else if(!tmp_game_character_esa.isMovePos() && (tmp_game_character_esa.chara_number != 2 && tmp_game_character_esa.chara_number != 3)){
					tmp_game_character_esa.draw_image_index = 0;
					tmp_game_character_esa.drawCharacter(canvas);
				}else{
					tmp_game_character_esa.drawCharacterAutoIndexRange(canvas, 0, 4);
					tmp_game_character_esa.updatePrevPos();
				}

				if(view_div_num_y * 8 > tmp_game_character_esa.y + tmp_game_character_esa.height){
					tmp_game_character_esa.moveCharacter();
				}
			}else{
				gc_tool_harisu1.moveCharacter();
				if(tmp_game_character_esa.isMovePos()){
					tmp_game_character_esa.drawCharacterAutoIndexRange(canvas, 0, 4);
					tmp_game_character_esa.updatePrevPos();
				}else{
					tmp_game_character_esa.draw_image_index = 0;
					tmp_game_character_esa.drawCharacter(canvas);
				}
				tmp_game_character_esa.moveCharacter();
			}

			if(!isMessagePrint){
				gc_tool_message_big1.x = 10;
				gc_tool_message_big1.y = gc_tool_message_big1.height / 3;
				gc_tool_message_big1.draw_image_index = 2;//巻き上げ失敗の人に変更
				if(tmp_game_character_esa.x - gc_tool_message1.width < 0){
					gc_tool_message1.x = 10;
				}else if(tmp_game_character_esa.x - gc_tool_message1.width > getWidth()){
					gc_tool_message1.x = getWidth() - gc_tool_message1.width;
				}else{
					gc_tool_message1.x = tmp_game_character_esa.x - gc_tool_message1.width;
				}
				gc_tool_message1.y = tmp_game_character_esa.y - gc_tool_message1.height;
				gc_tool_message1.draw_image_index = 1;
				isMessagePrint = true;
			}
			gc_tool_message1.drawCharacter(canvas);
			gc_tool_message_big1.drawCharacter(canvas);
		}

		// s2 joins the display name, size in cm and the name of cur_fishing_esa; drawInformation
		// centers both lines around the fish.
		if (cur_fishing_state == 8) {
			//Success表示
			FishInfo fi = fishinfo_data.get(tmp_game_character_fish.name);
			String s1 = "";
			if(!isEnglish){
				s1 = "魚を釣り上げました！";
			} else {
				s1 = "Successful fishing！";
			}
			String s2 = fi.name + " " + tmp_game_character_fish.fish_size + "cm" + " ( " + getEsaName(cur_fishing_esa) + " )";
			drawInformation(canvas, s1, s2, tmp_game_character_fish, false);
		}

		//リール表示処理
		if(cur_game_stage != 0){
			gc_tool_reel1.drawCharacter(canvas);
		}

		//ボックス表示処理
		if(cur_fishing_state == 1){
			//待機状態
			gc_tool_box1.drawCharacter(canvas);
		}

		if(cur_fishing_state == 97){
			//エサ選択表示
			drawTackleSelectView(canvas);
		}
		if(cur_fishing_state == 98){
			//開発者表示
			drawInformation(canvas, "", "", null, true);
		}
		if(cur_fishing_state == 99){
			//魚果記録表示
			drawFishingRecord(canvas);
		}

		holder.unlockCanvasAndPost(canvas);
	}

	public void drawPowerBar(Canvas canvas){
		if(isPowerBar){
			int bx1 = gc_tool_power.x;
			int by1 = gc_tool_power.y;
			int bx2 = gc_tool_power.x;
			int by2 = gc_tool_power.y + gc_tool_power.height;
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.argb(220, 250, 250, 250));
			paint.setStyle(Paint.Style.FILL);

			if(tmp_game_character_fish.cur_fish_power * 10 > viewPower){
				viewPower+=5;
			} else if(tmp_game_character_fish.cur_fish_power * 10 < viewPower){
				viewPower-=5;
			}

			// Line i gets alpha 4i, capped at 255 from i = 64, and loses green by 1.5i and blue by
			// 2i, so the bar fades in from transparent white toward warmer colours; at i = 60 it
			// is (240, 255, 165, 135).
			for(int i=0; i<viewPower; i++){
				int tp = i * 4;
				if(tp > 255){
					tp = 255;
				}
				paint.setColor(Color.argb(tp, 255, 255 -(int)((float)i * (float)1.5), 255 - (i * 2)));
				canvas.drawLine(bx1, by1, bx2, by2, paint);
				canvas.drawLine(bx1 + 1, by1, bx2 + 1, by2, paint);
				bx1 = bx1 + 2;
				bx2 = bx2 + 2;
			}
		}
	}

	/**
	 * Draws the line from the tackle's top-left corner up and to the left: 30 tackle widths left
	 * and 30 heights up for frame 0, 23 heights otherwise. Example: a 20 x 10 tackle at (500, 600)
	 * in frame 0 ends at (-100, 300).
	 */
	private void drawFishingLine(Canvas canvas,GameCharacter gc) {
		Paint paint = new Paint();
		int toX = 0;
		int toY = 0;

		if(gc.draw_image_index == 0){
			toX = gc.x + (gc.width * -30);
			toY = gc.y - (gc.height * 30);
		}else{
			toX = gc.x + (gc.width * -30);
			toY = gc.y - (gc.height * 23);
		}
        paint.setColor(Color.argb(90, 100, 100, 100));
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);

        canvas.drawLine(gc.x, gc.y, toX, toY, paint);
	}

	/**
	 * Draws the lure menu in a translucent box of 6/10 by 6/10 of the view, centered; 1080 x 1920
	 * gives 648 x 1152 from (216, 384). Rows start one minnow height below the box top and step
	 * two sprite heights down. Each lure's x and y are set to where it is drawn, which is what
	 * touchCharacter2 tests in state 97.
	 */
	private void drawTackleSelectView(Canvas canvas){
		int font_size = MainActivity.font_size;
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, 0, 0);
		//仕掛け選択ボックス表示位置
		int box_height = (view_div_num_y * 6);
		int box_width = (view_div_num_x * 6);
		rect.left = getWidth() / 2 - box_width / 2;//左
		rect.top = getHeight() / 2 - box_height / 2;//上
		rect.right = rect.left + box_width;//右
		rect.bottom = rect.top + box_height;//下
		paint.setColor(Color.argb(150, 255, 255, 255));
		canvas.drawRect(rect, paint);

		// Paint オブジェクトを作成し、テキストの描画に使うフォントや大きさなどを設定する
		paint.setAntiAlias(true);
		paint.setTextSize(font_size);
		paint.setColor(Color.rgb(0, 0, 0));
		paint.setStyle(Paint.Style.FILL);

		int cx = 0;
		int sx = 0;
		int cy = 0;
		int sy = 0;
		cx = rect.left + gc_hari_minnor1.width;
		sx = rect.left + gc_hari_minnor1.width * 3;
		cy = rect.top + gc_hari_minnor1.height;
		sy = gc_hari_minnor1.height + cy  - (font_size / 2);
		gc_hari_minnor1.draw_image_index = 0;
		gc_hari_minnor1.x = cx;
		gc_hari_minnor1.y = cy;
		gc_hari_minnor1.drawCharacterPosition(canvas, cx, cy);
		if(!isEnglish){
			canvas.drawText("ミノー", sx, sy, paint);
			canvas.drawText("アピール小。沈下遅い。平行移動。", sx + gc_hari_minnor1.width * 2, sy, paint);
		} else {
			canvas.drawText("Minnow", sx, sy, paint);
			canvas.drawText("Appeal is small. Move in parallel", sx + gc_hari_minnor1.width * 2, sy, paint);
		}


		cy = cy + gc_hari_spoon1.height  * 2;
		sy = gc_hari_spoon1.height + cy  - (font_size / 2);
		gc_hari_spoon1.draw_image_index = 0;
		gc_hari_spoon1.x = cx;
		gc_hari_spoon1.y = cy;
		gc_hari_spoon1.drawCharacterPosition(canvas, cx, cy);
		if(!isEnglish) {
			canvas.drawText("スプーン", sx, sy, paint);
			canvas.drawText("アピール普通。沈下普通。斜め移動。", sx + gc_hari_spoon1.width * 2, sy, paint);
		} else {
			canvas.drawText("Spoon", sx, sy, paint);
			canvas.drawText("Appeal is usually. Move diagonally.", sx + gc_hari_spoon1.width * 2, sy, paint);
		}

		cy = cy + gc_hari_spinner1.height  * 2;
		sy = gc_hari_spinner1.height + cy  - (font_size / 2);
		gc_hari_spinner1.draw_image_index = 0;
		gc_hari_spinner1.x = cx;
		gc_hari_spinner1.y = cy;
		gc_hari_spinner1.drawCharacterPosition(canvas, cx, cy);
		if(!isEnglish){
			canvas.drawText("スピナー", sx, sy, paint);
			canvas.drawText("アピール大。沈下早い。平行移動。", sx + gc_hari_spinner1.width * 2, sy, paint);
		} else {
			canvas.drawText("Spinner", sx, sy, paint);
			canvas.drawText("Appeal is large. Move in parallel.", sx + gc_hari_spoon1.width * 2, sy, paint);
		}

		cy = cy + gc_hari_spinner1.height  * 2;
		sy = gc_hari_spinner1.height + cy  - (font_size / 2);
		gc_hari_crank1.draw_image_index = 0;
		gc_hari_crank1.x = cx;
		gc_hari_crank1.y = cy;
		gc_hari_crank1.drawCharacterPosition(canvas, cx, cy);
		if(!isEnglish) {
			canvas.drawText("クランク", sx, sy, paint);
			canvas.drawText("アピール普通。自然上昇。急潜行。", sx + gc_hari_crank1.width * 2, sy, paint);
		} else {
			canvas.drawText("Crankbait", sx, sy, paint);
			canvas.drawText("Appeal is usually. Dive deeply.", sx + gc_hari_crank1.width * 2, sy, paint);
		}

	}

	private void drawInformation(Canvas canvas, String sInfo1, String sInfo2, GameCharacter gc, boolean drawCopyright){
		int font_size = MainActivity.font_size;
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, 0, 0);

		int box_height = 0;
		int box_width = 0;

		if(drawCopyright){
			box_height = 200;
			box_width = (view_div_num_x * 8);
			rect.left = getWidth() / 2 - box_width / 2;//左
			rect.top = getHeight() / 2 - 100;//上
			rect.right = rect.left + box_width;//右
			rect.bottom = rect.top + box_height;//下
			paint.setColor(Color.argb(200, 255, 255, 255));
			canvas.drawRect(rect, paint);
			paint.setAntiAlias(true);
			paint.setTextSize(font_size);
			paint.setColor(Color.rgb(0, 0, 0));
			paint.setStyle(Paint.Style.FILL);
			if(!isEnglish) {
				canvas.drawText("ニジマス釣り", rect.left + font_size, rect.top + font_size * 2, paint);
			} else {
				canvas.drawText("Simple trout lure fishing", rect.left + font_size, rect.top + font_size * 2, paint);
			}
			canvas.drawText("Copyright 2017 Sample Software", rect.left + font_size, rect.top + font_size * 4, paint);
		}else{
			font_size = font_size + 5;
			box_height = gc.height + font_size * 6;
			box_width = gc.width * 2;
			rect.left = getWidth() / 2 - box_width / 2;//左
			rect.top = getHeight() / 2 - box_height / 2;//上
			rect.right = rect.left + box_width;//右
			rect.bottom = rect.top + box_height;//下
			paint.setColor(Color.argb(120, 120, 120, 120));
			canvas.drawRect(rect, paint);

			paint.setColor(Color.argb(220, 250, 250, 250));
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(new Rect(
					getWidth() / 2 - gc.width / 2 - 1,//左
					getHeight() / 2 - gc.height / 2 - 1,//上
					getWidth() / 2 - gc.width / 2 + gc.width + 2,//右
					getHeight() / 2 - gc.height / 2 + gc.height + 2//下
			), paint);
			int img_x = getWidth() / 2 - gc.width / 2;
			int img_y = getHeight() / 2 - gc.height / 2;
			gc.drawCharacterResultPositionAutoIndex(canvas, img_x, img_y);

			// Paint オブジェクトを作成し、テキストの描画に使うフォントや大きさなどを設定する
			paint.setAntiAlias(true);
			paint.setTextSize(font_size);
			paint.setStyle(Paint.Style.FILL);
			// Each line is centered on the image: left = image center minus half its measured
			// width; e.g. image at x 400, 300 wide, text 200 wide starts at 450.
			int s1_x = gc.width / 2 + img_x - (int)(paint.measureText(sInfo1) / 2);
			int s1_y = img_y - 10;
			canvas.drawText(sInfo1, s1_x, s1_y, paint);
			int s2_x = gc.width / 2 + img_x - (int)(paint.measureText(sInfo2) / 2);
			int s2_y = gc.height + img_y + font_size + 10;
			canvas.drawText(sInfo2, s2_x, s2_y, paint);

			// The record notice sits one line and 10 pixels under sInfo2.
			if(isUpdateFish){
				paint.setColor(Color.argb(255, 255, 122, 100));
				String sInfo3 = "";
				if(!isEnglish){
					sInfo3 = "記録を更新しました！！";
				} else {
					sInfo3 = "New record!";
				}
				int s3_x = gc.width / 2 + img_x - (int)(paint.measureText(sInfo3) / 2);
				int s3_y = gc.height + img_y + font_size + 10 + font_size + 10;
				canvas.drawText(sInfo3, s3_x, s3_y, paint);
			}
		}
	}

	/**
	 * Covers the whole view with a dark translucent layer and lists records; both language
	 * branches use RANKING_TYPE_ALL and differ only in the title.
	 */
	private void drawFishingRecord(Canvas canvas){
		int font_size = MainActivity.font_size;
		font_size = font_size + 5;
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, 0, 0);
		rect.left = 0;
		rect.top = 0;
		rect.right = getWidth();//右
		rect.bottom = getHeight();//下
		paint.setColor(Color.argb(220, 20, 20, 20));
		canvas.drawRect(rect, paint);

		String s_title = "";
		if(!isEnglish) {
			s_title = "■■■ 釣果記録 ■■■";
			viewResultPage_Ranking(canvas, paint, font_size, s_title, RANKING_TYPE_ALL);
		} else {
			s_title = "■■■ Fish records ■■■";
			viewResultPage_Ranking(canvas, paint, font_size, s_title, RANKING_TYPE_ALL);
		}
	}

	/**
	 * Reads ranking rows and shows at most one entry per fish kind (chara_number 1 to 5), taking
	 * the first row the cursor returns for each kind; later rows for a kind already shown are
	 * skipped.
	 */
	private void viewResultPage_Ranking(Canvas canvas, Paint paint, int font_size, String s_title, int ranking_type){
		// Paint オブジェクトを作成し、テキストの描画に使うフォントや大きさなどを設定する
		paint.setAntiAlias(true);
		paint.setTextSize(font_size + 10);
		paint.setColor(Color.argb(220, 250, 250, 250));
		paint.setStyle(Paint.Style.FILL);
		float title_width = paint.measureText(s_title);
		canvas.drawText(s_title, getWidth() / 2 - (int)(title_width / 2), view_div_num_y * 1, paint);

		dbAdapter.open();
		Cursor c;
		c = dbAdapter.getFishList_GroupMax("20");
		List<FishRankingData> ranking_list = new ArrayList<FishRankingData>();

		// The cursor is closed in finally even if a column read throws; the adapter closes once
		// the rows are copied into ranking_list.
		try{
			if(c.moveToFirst()){
				do{
					FishRankingData wr = new FishRankingData();
					wr.id = c.getInt(c.getColumnIndex("id"));
					wr.fish_name = c.getString(c.getColumnIndex("fish_name"));
					wr.fish_size = c.getString(c.getColumnIndex("fish_size"));
					wr.fish_date = c.getString(c.getColumnIndex("fish_date"));
					wr.fish_esa = c.getString(c.getColumnIndex("fish_esa"));
					ranking_list.add(wr);
				}while(c.moveToNext());
			}
		}finally{
			c.close();
		}
		dbAdapter.close();

		// Entries start half a unit in and one unit down; each shown entry moves the next right by
		// f_width / 2 and down by f_height - 20. Example: a 200 x 120 sprite gives f_width 100 and
		// f_height 60, so the next entry is 50 right and 40 down.
		int vx = (int)((float)view_div_num_x * (float)0.5);
		int vy = view_div_num_y * 1;
		int space = 10;
		int space2 = -space * 2;

		FishInfo fi;
		int f_width = 0;
		int f_height = 0;
		int sx = 0;
		int sy = 0;
		// Paint オブジェクトを作成し、テキストの描画に使うフォントや大きさなどを設定する
		paint.setAntiAlias(true);
		paint.setTextSize(font_size);
		paint.setColor(Color.argb(220, 250, 250, 250));
		paint.setStyle(Paint.Style.FILL);

		boolean isNijiView = false;
		boolean isYamaView = false;
		boolean isItouView = false;
		boolean isAmeView = false;
		boolean isIwaView = false;

		int view_count = 0;

		for(int i=0; i<ranking_list.size(); i++){
			FishRankingData rd = ranking_list.get(i);
			// fish_name holds the id_name written by updateFishInfo, so it keys fishinfo_data;
			// fish_esa holds the lure number written there as digits, parsed back for getEsaName.
			fi = fishinfo_data.get(rd.fish_name);
			switch (fi.chara_number) {
				case 1:
					if (!isNijiView) {
						f_width = gc_fish_nijimasu1.width / 2;
						f_height = gc_fish_nijimasu1.height / 2;
						gc_fish_nijimasu1.drawCharacterPosition_Cyouka(canvas, vx, vy, f_width, f_height);
						sx = vx;
						sy = vy + (font_size + space);
						if (!isEnglish)
							{
							canvas.drawText(fi.name, sx + f_width + space, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("記録 " + rd.fish_size + " ｃｍ　（" + getEsaName(Integer.parseInt(rd.fish_esa)) + "）", sx + f_width + 20, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("日付 " + rd.fish_date, sx + f_width + 20, sy, paint);
						} else {
							canvas.drawText(fi.name, sx + f_width + space, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("Record " + rd.fish_size + " cm (" + getEsaName(Integer.parseInt(rd.fish_esa)) + ")", sx + f_width + 20, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("Date " + rd.fish_date, sx + f_width + 20, sy, paint);
						}

						vx = vx + (f_width / 2);
						vy = vy + f_height +space2;
						isNijiView = true;
						view_count++;
						// From the fourth entry on, the next entry goes to the top of a second
						// column at half the view width plus the same indent; with five kinds the
						// fifth entry is the only one there.
						if (view_count >= 4) {
							//改列
							vx = (int) ((float) view_div_num_x * (float) 0.5) + (getWidth() / 2);
							vy = view_div_num_y * 1;
						}
					}
				break;
				case 2:
					if (!isYamaView) {
						f_width = gc_fish_yamame1.width / 2;
						f_height = gc_fish_yamame1.height / 2;
						gc_fish_yamame1.drawCharacterPosition_Cyouka(canvas, vx, vy, f_width, f_height);
						sx = vx;
						sy = vy + (font_size + space);
						if (!isEnglish)
						{
							canvas.drawText(fi.name, sx + f_width + space, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("記録 " + rd.fish_size + " ｃｍ　（" + getEsaName(Integer.parseInt(rd.fish_esa)) + "）", sx + f_width + 20, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("日付 " + rd.fish_date, sx + f_width + 20, sy, paint);
						} else {
							canvas.drawText(fi.name, sx + f_width + space, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("Record " + rd.fish_size + " cm (" + getEsaName(Integer.parseInt(rd.fish_esa)) + ")", sx + f_width + 20, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("Date " + rd.fish_date, sx + f_width + 20, sy, paint);
						}
						vx = vx + (f_width / 2);
						vy = vy + f_height +space2;
						isYamaView = true;
						view_count++;
						if (view_count >= 4) {
							//改列
							vx = (int) ((float) view_div_num_x * (float) 0.5) + (getWidth() / 2);
							vy = view_div_num_y * 1;
						}
					}
				break;
				case 3:
					if (!isItouView) {
						f_width = gc_fish_itou1.width / 2;
						f_height = gc_fish_itou1.height / 2;
						gc_fish_itou1.drawCharacterPosition_Cyouka(canvas, vx, vy, f_width, f_height);
						sx = vx;
						sy = vy + (font_size + space);
						if (!isEnglish)
						{
							canvas.drawText(fi.name, sx + f_width + space, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("記録 " + rd.fish_size + " ｃｍ　（" + getEsaName(Integer.parseInt(rd.fish_esa)) + "）", sx + f_width + 20, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("日付 " + rd.fish_date, sx + f_width + 20, sy, paint);
						} else {
							canvas.drawText(fi.name, sx + f_width + space, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("Record " + rd.fish_size + " cm (" + getEsaName(Integer.parseInt(rd.fish_esa)) + ")", sx + f_width + 20, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("Date " + rd.fish_date, sx + f_width + 20, sy, paint);
						}
						vx = vx + (f_width / 2);
						vy = vy + f_height +space2;
						isItouView = true;
						view_count++;
						if (view_count >= 4) {
							//改列
							vx = (int) ((float) view_div_num_x * (float) 0.5) + (getWidth() / 2);
							vy = view_div_num_y * 1;
						}
					}
				break;
				case 4:
					if (!isAmeView) {
						f_width = gc_fish_amemasu1.width / 2;
						f_height = gc_fish_amemasu1.height / 2;
						gc_fish_amemasu1.drawCharacterPosition_Cyouka(canvas, vx, vy, f_width, f_height);
						sx = vx;
						sy = vy + (font_size + space);
						if (!isEnglish)
						{
							canvas.drawText(fi.name, sx + f_width + space, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("記録 " + rd.fish_size + " ｃｍ　（" + getEsaName(Integer.parseInt(rd.fish_esa)) + "）", sx + f_width + 20, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("日付 " + rd.fish_date, sx + f_width + 20, sy, paint);
						} else {
							canvas.drawText(fi.name, sx + f_width + space, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("Record " + rd.fish_size + " cm (" + getEsaName(Integer.parseInt(rd.fish_esa)) + ")", sx + f_width + 20, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("Date " + rd.fish_date, sx + f_width + 20, sy, paint);
						}
						vx = vx + (f_width / 2);
						vy = vy + f_height +space2;
						isAmeView = true;
						view_count++;
						if (view_count >= 4) {
							//改列
							vx = (int) ((float) view_div_num_x * (float) 0.5) + (getWidth() / 2);
							vy = view_div_num_y * 1;
						}
					}
					break;
				case 5:
					if (!isIwaView) {
						f_width = gc_fish_iwana1.width / 2;
						f_height = gc_fish_iwana1.height / 2;
						gc_fish_iwana1.drawCharacterPosition_Cyouka(canvas, vx, vy, f_width, f_height);
						sx = vx;
						sy = vy + (font_size + space);
						if (!isEnglish)
						{
							canvas.drawText(fi.name, sx + f_width + space, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("記録 " + rd.fish_size + " ｃｍ　（" + getEsaName(Integer.parseInt(rd.fish_esa)) + "）", sx + f_width + 20, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("日付 " + rd.fish_date, sx + f_width + 20, sy, paint);
						} else {
							canvas.drawText(fi.name, sx + f_width + space, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("Record " + rd.fish_size + " cm (" + getEsaName(Integer.parseInt(rd.fish_esa)) + ")", sx + f_width + 20, sy, paint);
							sy = sy + font_size + space;
							canvas.drawText("Date " + rd.fish_date, sx + f_width + 20, sy, paint);
						}
						vx = vx + (f_width / 2);
						vy = vy + f_height +space2;
						isIwaView = true;
						view_count++;
						if (view_count >= 4) {
							//改列
							vx = (int) ((float) view_div_num_x * (float) 0.5) + (getWidth() / 2);
							vy = view_div_num_y * 1;
						}
					}
				break;
			}
		}
	}

	/**
	 * Returns the pond title for stages 1 to 3 and an empty string for any other number.
	 */
	private String getPondName(int stage_number){
		String s = "";
		switch(stage_number){
			case 1:
				if(!isEnglish){
					s = "ニジマス池　（スレ度１）";
				} else {
					s = "Rainbow Trout (Level 1)";
				}
				break;
			case 2:
				if(!isEnglish){
					s = "トラウト池　（スレ度２）";
				} else {
					s = "Various Trout (Level 2)";
				}
				break;
			case 3:
				if(!isEnglish){
					s = "イトウ池　（スレ度３）";
				} else {
					s = "Itou Trout (Level 3)";
				}
				break;
			default:
				break;
		}
		return s;
	}

	/**
	 * Maps lure numbers 0 to 4 to a display name, others to an empty string; the numbers match the
	 * chara_number given to each lure character in createCharacter_tool.
	 */
	private String getEsaName(int esaNumber){
		String s = "";

		if(!isEnglish) {
			switch (esaNumber) {
				case 0:
					s = "無し";
					break;
				case 1:
					s = "ミノー";
					break;
				case 2:
					s = "スプーン";
					break;
				case 3:
					s = "スピナー";
					break;
				case 4:
					s = "クランク";
					break;
				default:
					break;
			}
		} else {
			switch (esaNumber) {
				case 0:
					s = "None";
					break;
				case 1:
					s = "Minnow";
					break;
				case 2:
					s = "Spoon";
					break;
				case 3:
					s = "Spinner";
					break;
				case 4:
					s = "Crankbait";
					break;
				default:
					break;
			}
		}
		return s;
	}


	/**
	 * Every touch first goes to the GestureDetector, which reports flings and long presses to
	 * onFling and onLongPress; as an OnTouchListener, a true result here keeps the view's own
	 * onTouchEvent from running for that event.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
		return;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * A long press while waiting (1) or fishing (3) opens the information overlay 98; case 1 falls
	 * through to share the save of the return state, and the next touch down in 98 restores it.
	 */
	public void onLongPress(MotionEvent e) {
		switch (cur_fishing_state) {
			case 1:
				//待機状態
			case 3:
				//釣り状態
				cur_fishing_state_orig = cur_fishing_state;
				cur_fishing_state = 98;//情報画面表示
				break;
			default:
				break;
		}
	}

	/**
	 * velocityY is in pixels per second and negative upward, so only an upward flick faster than
	 * 1000 counts. In state 3 it twitches the lure and sets isTwitch for the next eat test,
	 * restarting the round if the lure has left the view. In state 4 it sets the hook as a tap on
	 * the fish or reel does. If state 3 restarts the round, the state becomes 1 and the state 4
	 * test fails.
	 */
	public synchronized boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if(cur_fishing_state == 3){
			int y_range = (int)velocityY;
            if(y_range < 0){
                if(y_range < -1000){
                    //急速巻き上げ見切り 1.0秒間に -1000以下必要
					twitch();
					isTwitch = true;
					if(tmp_game_character_esa.y < 0 || tmp_game_character_esa.x > getWidth() || tmp_game_character_esa.x < 0){
						retry_game();
					}
                }
            }
        }

		if(cur_fishing_state == 4){
			int y_range = (int)velocityY;
            if(y_range < 0){
                if(y_range < -1000){
                    //急速巻き上げ見切り 1.0秒間に -1000以下必要
					tmp_game_character_fish.isEating = false;//食いつき終了
					tmp_game_character_fish.isHitting = true;
					FishInfo fi = fishinfo_data.get(tmp_game_character_fish.name);
					tmp_game_character_fish.size_power_Setting(fi);
					gc_tool_power.x = tmp_game_character_fish.x;
					gc_tool_power.y = tmp_game_character_fish.y + tmp_game_character_fish.height  / 2 + gc_tool_power.height;
					gc_tool_power.isVisible = true;
					cur_fishing_state = 6;//引き上げ状態に飛ぶ
                }
            }
        }
        return false;
	}

	/**
	 * Moves tackle and lure together by tw_speed: 80 left and 40 up at setting_rate 1, 40 and 20
	 * at 0.5.
	 */
	private void twitch(){
		gc_tool_reel1.autoIndex();
		// As in draw state 3, lure 4 is the crank. On the bottom line it is only
		// pulled sideways, so it cannot be twitched upward from there.
		if(tmp_game_character_esa.chara_number == 4){
			//底に着いている間は横にだけ動かす
			if(view_div_num_y * 8 <= tmp_game_character_esa.y + tmp_game_character_esa.height){
				gc_tool_harisu1.draw_image_index = 0;
				gc_tool_harisu1.x = gc_tool_harisu1.x + tw_speed_x;
				tmp_game_character_esa.x = tmp_game_character_esa.x + tw_speed_x;
			}else{
				gc_tool_harisu1.draw_image_index = 0;
				gc_tool_harisu1.x = gc_tool_harisu1.x + tw_speed_x;
				gc_tool_harisu1.y = gc_tool_harisu1.y - tw_speed_y;
				tmp_game_character_esa.x = tmp_game_character_esa.x + tw_speed_x;
				tmp_game_character_esa.y = tmp_game_character_esa.y - tw_speed_y;
			}
		}else{
			gc_tool_harisu1.draw_image_index = 0;
			gc_tool_harisu1.x = gc_tool_harisu1.x + tw_speed_x;
			gc_tool_harisu1.y = gc_tool_harisu1.y - tw_speed_y;
			tmp_game_character_esa.x = tmp_game_character_esa.x + tw_speed_x;
			tmp_game_character_esa.y = tmp_game_character_esa.y - tw_speed_y;
		}
	}

	/**
	 * Handles taps and drags by state under the same lock as updateView. Until characters exist,
	 * events are ignored but still reported as consumed.
	 */
	public synchronized boolean onTouchEvent(MotionEvent event){
		if (!isGameCharaCreated) {
			return true;
		}

		int action = event.getAction();
		float tx = event.getX();
		float ty = event.getY();

		if (cur_fishing_state == 3 || cur_fishing_state == 5 || cur_fishing_state == 7) {
			if(!gc_tool_reel1.touchCharacter((int) tx, (int) ty)){
				//リール外タッチはジェスチャー判定用に親へ渡す
				 super.onTouchEvent(event);
			}
		}

		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				switch (cur_fishing_state) {
					case 0:
						//はじめから状態
						if(cur_game_stage == 0){
							if(gc_tool_game_select1.touchCharacter((int)tx, (int)ty)){
								character_list = character_list_1;
								retry_game();
								result_page_num = 0;
								cur_game_stage = 1;
								MainActivity ma = (MainActivity)main_ac;
								ma.setAdVisible(false);
							}
							if(gc_tool_game_select2.touchCharacter((int)tx, (int)ty)){
								//スタート
								character_list = character_list_2;
								retry_game();
								result_page_num = 0;
								cur_game_stage = 2;
								MainActivity ma = (MainActivity)main_ac;
								ma.setAdVisible(false);
							}
							if(gc_tool_game_select3.touchCharacter((int)tx, (int)ty)){
								//スタート
								character_list = character_list_3;
								retry_game();
								result_page_num = 0;
								cur_game_stage = 3;
								MainActivity ma = (MainActivity)main_ac;
								ma.setAdVisible(false);
							}
						}
						break;
					case 1:
						//待機状態
						if(gc_tool_box1.touchCharacter3((int)tx, (int)ty)){
							MainActivity ma = (MainActivity)main_ac;
							ma.setAdVisible(true);
							cur_fishing_state_orig = cur_fishing_state;
							cur_fishing_state = 97;//エサ選択表示
						}else{
							//ボックス以外のタッチでエサ投入
							target_tounyu_point_y = view_div_num_y;
							target_tounyu_point_x = 	view_div_num_x * 9;
							pre_tounyu();
							cur_fishing_state = 2;//仕掛け投入状態へ移行
						}
						break;
					case 3:
						//釣り状態
					case 5:
						// Each touch down or move over the reel reels one step; once the lure's
						// top is above the view or it leaves either side, the round restarts in
						// waiting.
						if(gc_tool_reel1.touchCharacter((int)tx, (int)ty)){
							reel_control();
							if(tmp_game_character_esa.y < 0 || tmp_game_character_esa.x > getWidth() || tmp_game_character_esa.x < 0){
								retry_game();
							}
						}
						break;
					case 4:
						//食いつき状態
						if(tmp_game_character_fish.touchCharacter((int)tx, (int)ty)){
							tmp_game_character_fish.isEating = false;//食いつき終了
							tmp_game_character_fish.isHitting = true;
							FishInfo fi = fishinfo_data.get(tmp_game_character_fish.name);
							tmp_game_character_fish.size_power_Setting(fi);
							gc_tool_power.x = tmp_game_character_fish.x;
							gc_tool_power.y = tmp_game_character_fish.y + tmp_game_character_fish.height  / 2 + gc_tool_power.height;
							gc_tool_power.isVisible = true;
							cur_fishing_state = 6;//引き上げ状態に飛ぶ
						}else{
							if(gc_tool_reel1.touchCharacter((int)tx, (int)ty)){
								tmp_game_character_fish.isEating = false;//食いつき終了
								tmp_game_character_fish.isHitting = true;
								FishInfo fi = fishinfo_data.get(tmp_game_character_fish.name);
								tmp_game_character_fish.size_power_Setting(fi);
								gc_tool_power.x = tmp_game_character_fish.x;
								gc_tool_power.y = tmp_game_character_fish.y + tmp_game_character_fish.height  / 2 + gc_tool_power.height;
								gc_tool_power.isVisible = true;
								cur_fishing_state = 6;//引き上げ状態に飛ぶ
							}
						}
						break;
					case 6:
						//引き状態
						if(gc_tool_reel1.touchCharacter((int)tx, (int)ty)){
							reel_control_hit();
							reel_control_hit_action();
						}
						break;
					case 7:
						//GIVE UP状態
						if(gc_tool_reel1.touchCharacter((int) tx, (int) ty)){
							reel_control();
						}
						if((tmp_game_character_esa.y < 0 || tmp_game_character_esa.x > getWidth() || tmp_game_character_esa.x < 0) && !tmp_game_character_fish.isBare){
							retry_game();
						}
						break;
					case 8:
						//結果画面
						retry_game();
						break;
					case 97:
						//エサ選択処理
						if(gc_hari_minnor1.touchCharacter2((int)tx, (int)ty)){
							cur_fishing_esa = gc_hari_minnor1.chara_number;
						}else if(gc_hari_spoon1.touchCharacter2((int)tx, (int)ty)){
							cur_fishing_esa = gc_hari_spoon1.chara_number;
						}else if(gc_hari_spinner1.touchCharacter2((int)tx, (int)ty)){
							cur_fishing_esa = gc_hari_spinner1.chara_number;
						}else if(gc_hari_crank1.touchCharacter2((int)tx, (int)ty)){
							cur_fishing_esa = gc_hari_crank1.chara_number;
						}
						MainActivity ma = (MainActivity)main_ac;
						ma.setAdVisible(false);
						cur_fishing_state = cur_fishing_state_orig;
						break;
					case 98:
						//デベロッパー画面
						cur_fishing_state = cur_fishing_state_orig;
						break;
					case 99:
						//魚果表示画面
						if(cur_view_result_page < result_page_num){
							cur_view_result_page++;
						}else{
							if(cur_game_stage != 0){
								MainActivity maBack = (MainActivity)main_ac;
								maBack.setAdVisible(false);
							}
							cur_fishing_state = cur_fishing_state_orig;
							cur_view_result_page = 0;
						}
						break;
					default:
						break;
				}
				break;
			case MotionEvent.ACTION_UP:
				switch (cur_fishing_state) {
					default:
						break;
					case 6:
						//タップアップでパワー連打高速止め
						tmp_game_character_fish.reeling_span = 0;
						break;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				switch (cur_fishing_state) {
					case 3:
						//釣り状態
					case 5:
						if(gc_tool_reel1.touchCharacter((int)tx, (int)ty)){
							reel_control();
							if(tmp_game_character_esa.y < 0 || tmp_game_character_esa.x > getWidth() || tmp_game_character_esa.x < 0){
								retry_game();
							}
						}
						break;
					case 6:
						//力比べ状態(引き)
						if(gc_tool_reel1.touchCharacter((int)tx, (int)ty)){
							reel_control_hit();
							reel_control_hit_action();
						}
						break;
					case 7:
						//GIVE UP状態
						if(gc_tool_reel1.touchCharacter((int) tx, (int) ty)){
							reel_control();
						}
						if((tmp_game_character_esa.y < 0 || tmp_game_character_esa.x > getWidth() || tmp_game_character_esa.x < 0) && !tmp_game_character_fish.isBare){
							retry_game();
						}
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Returns to waiting (state 1) and clears per-round flags and counters, the tackle frames and
	 * the sure_count of every fish in the current list; the chosen lure, stage and fish positions
	 * stay as they are.
	 */
	private void retry_game(){
		isMessagePrint = false;
		gc_tool_power.isVisible = false;
		cur_fishing_state = 1;//待機状態へ
		esa_eating_count = 0;
		isTwitch = false;
		isHitMiss = false;
		isUpdateFish = false;
		gc_tool_harisu_tounyu1.draw_image_index = 0;
		gc_tool_harisu1.draw_image_index = 1;
		fish_up_speed_x = fish_up_speed_init_x;
		fish_up_speed_y = fish_up_speed_init_y;
		for(int i=0; i<character_list.size(); i++){
			GameCharacter gc_fish = character_list.get(i);
			gc_fish.sure_count = 0;
		}
	}

	/**
	 * Back to the stage menu with the first stage list selected and the ad shown; unlike
	 * retry_game it leaves sure_count untouched.
	 */
	public void changeOpeningStage(){
		character_list = character_list_1;//初期は人工池
		result_page_num = 0;
		cur_game_stage = 0;
		cur_fishing_state = 0;
		isMessagePrint = false;
		gc_tool_power.isVisible = false;
		esa_eating_count = 0;
		isTwitch = false;
		isHitMiss = false;
		((MainActivity)main_ac).setAdVisible(true);
	}

	/**
	 * One reel step for the free lure: tackle and lure move by the reel_up speeds pre_tounyu set.
	 * At setting_rate 1 a minnow moves 14 left and 2 up per step, while the crank's
	 * reel_up_speed_y of -10 makes y - (-10) move it 10 down.
	 */
	private void reel_control(){
		gc_tool_reel1.autoIndex();
		if(tmp_game_character_esa.chara_number == 4){
			//底に着いている間は横にだけ動かす
			if(view_div_num_y * 8 <= tmp_game_character_esa.y + tmp_game_character_esa.height){
				gc_tool_harisu1.draw_image_index = 0;
				gc_tool_harisu1.x = gc_tool_harisu1.x + reel_up_speed_x;
				tmp_game_character_esa.x = tmp_game_character_esa.x + reel_up_speed_x;
			}else{
				gc_tool_harisu1.draw_image_index = 0;
				gc_tool_harisu1.x = gc_tool_harisu1.x + reel_up_speed_x;
				gc_tool_harisu1.y = gc_tool_harisu1.y - reel_up_speed_y;
				tmp_game_character_esa.x = tmp_game_character_esa.x + reel_up_speed_x;
				tmp_game_character_esa.y = tmp_game_character_esa.y - reel_up_speed_y;
			}
		}else{
			gc_tool_harisu1.draw_image_index = 0;
			gc_tool_harisu1.x = gc_tool_harisu1.x + reel_up_speed_x;
			gc_tool_harisu1.y = gc_tool_harisu1.y - reel_up_speed_y;
			tmp_game_character_esa.x = tmp_game_character_esa.x + reel_up_speed_x;
			tmp_game_character_esa.y = tmp_game_character_esa.y - reel_up_speed_y;
		}
	}

	/**
	 * Pulls tackle, lure, hooked fish and gauge together by fish_up_speed, 8 left and 2 up at
	 * setting_rate 1. A fish heading right (move_x >= 0) is turned to face left, and reeling_span
	 * = 1 holds off fish_powerDown until the finger lifts.
	 */
	private void reel_control_hit(){
		gc_tool_reel1.autoIndex();
		gc_tool_harisu1.draw_image_index = 0;
		gc_tool_harisu1.x = gc_tool_harisu1.x + fish_up_speed_x;
		gc_tool_harisu1.y = gc_tool_harisu1.y - fish_up_speed_y;
		tmp_game_character_esa.x = tmp_game_character_esa.x + fish_up_speed_x;
		tmp_game_character_esa.y = tmp_game_character_esa.y - fish_up_speed_y;
		tmp_game_character_fish.x = tmp_game_character_fish.x + fish_up_speed_x;
		tmp_game_character_fish.y = tmp_game_character_fish.y - fish_up_speed_y;
		gc_tool_power.x = gc_tool_power.x + fish_up_speed_x;
		gc_tool_power.y = gc_tool_power.y - fish_up_speed_y;
		if(tmp_game_character_fish.move_x >= 0){
			tmp_game_character_fish.move_x = tmp_game_character_fish.move_x * -1;
			tmp_game_character_fish.draw_image_index = 0;
			tmp_game_character_fish.reeling_span = 1;//リールインしたお手前に応じでディレイ
		}
	}

	/**
	 * Runs after each reel step in state 6. The fish is landed once its vertical center is above
	 * the view top or it lies wholly left of x = 0. Otherwise rand(100) raises cur_fish_power when
	 * it reaches REELING_RATE - 1 in stages 1 and 2 (98 to 100, 3 in 100) or REELING_RATE - 2 in
	 * stage 3 (4 in 100); power above cur_max_power loses the fish.
	 */
	private void reel_control_hit_action(){
		//魚が画面外まで引き上げられたら釣り上げ成功
		if(tmp_game_character_fish.y + tmp_game_character_fish.height  / 2 < 0 || tmp_game_character_fish.x + tmp_game_character_fish.width  < 0) {
			for (int i = 0; i < character_list.size(); i++) {
				GameCharacter gc_fish = character_list.get(i);
				if (gc_fish.isUseObject) {
					gc_fish.isVisible = true;
				}
			}
			tmp_game_character_fish.isVisible = false;
			tmp_game_character_fish.isEating = false;
			tmp_game_character_fish.isHitting = false;
			tmp_game_character_fish.x = tmp_game_character_fish.init_x;
			tmp_game_character_fish.y = tmp_game_character_fish.init_y;

			// check_fish_record reads before updateFishInfo inserts this catch, so the new size is
			// compared only with rows stored earlier.
			isUpdateFish = check_fish_record(tmp_game_character_fish);
			updateFishInfo();
			cur_fishing_state = 8;
		}else{
			int ran_num = rand(100);
			switch (cur_game_stage) {
				case 1:
					if (ran_num >= REELING_RATE - 1) {
						tmp_game_character_fish.cur_fish_power++;
					}
					break;
				case 2:
					if (ran_num >= REELING_RATE - 1) {
						tmp_game_character_fish.cur_fish_power++;
					}
					break;
				case 3:
					if (ran_num >= REELING_RATE - 2) {
						tmp_game_character_fish.cur_fish_power++;
					}
					break;
				default:
					break;
			}
			if (tmp_game_character_fish.cur_fish_power > tmp_game_character_fish.cur_max_power) {
				miss_proc();
			}
		}
	}

	/**
	 * Loses the hooked fish: isUseObject fish are made visible again, the fish is marked isBare
	 * and stops eating and hitting, and state 7 starts with isMessagePrint cleared so its messages
	 * are placed afresh.
	 */
	private void miss_proc(){
		for(int i=0; i<character_list.size(); i++){
			GameCharacter gc_fish = character_list.get(i);
			if(gc_fish.isUseObject){
				gc_fish.isVisible = true;
			}
		}
		tmp_game_character_fish.isBare = true;//魚リールアップ中に居着かない状態に切り替え
		tmp_game_character_fish.isEating = false;//食いつき終了
		tmp_game_character_fish.isHitting = false;
		isMessagePrint = false;
		cur_fishing_state = 7;//GIVEUP状態へ移行
	}

	/**
	 * rd_size ends as the size in the last row the cursor returns, since each row overwrites it;
	 * the catch is a record only when strictly larger. With no rows it stays 0, so any positive
	 * size counts.
	 */
	private boolean check_fish_record(GameCharacter gc_fish){
		dbAdapter.open();
		Cursor c;
		int rd_size = 0;

		c = dbAdapter.getFishList_Type(gc_fish.name, "1");
		try{
			if(c.moveToFirst()){
				do{
					FishRankingData wr = new FishRankingData();
					wr.fish_size = c.getString(c.getColumnIndex("fish_size"));
					rd_size = Integer.valueOf(wr.fish_size);
				}while(c.moveToNext());
			}
		}finally{
			c.close();
		}
		dbAdapter.close();
		return gc_fish.fish_size > rd_size;
	}

	/**
	 * Inserts one ranking row: the fish's id_name, its size and the lure's chara_number as decimal
	 * strings, and today's date as MM/dd/yyyy, which the record view prints unchanged.
	 */
	public void updateFishInfo(){
		FishInfo fi = fishinfo_data.get(tmp_game_character_fish.name);
        Date date = new Date();
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");

		FishRankingData wd = new FishRankingData(
				fi.id_name,
				String.valueOf(tmp_game_character_fish.fish_size),
				sdf1.format(date),
				String.valueOf(tmp_game_character_esa.chara_number)
		);
		dbAdapter.open();
		dbAdapter.addFishRecord(wd);
		dbAdapter.close();
	}

	/**
	 * Picks the lure for cur_fishing_esa with its sink and reel-up speeds, then places the flying
	 * tackle at half the view width just above the top edge, moving at tounyu speed. Lure 0 or an
	 * unknown number uses gc_hari_none1 and keeps the speeds last set.
	 */
	private void pre_tounyu(){
		switch (cur_fishing_esa){
			case 0:
				tmp_game_character_esa = gc_hari_none1;
				break;
			case 1:
				tmp_game_character_esa = gc_hari_minnor1;
				sink_speed_x = (int)(setting_rate * 0);
				sink_speed_y = (int)(setting_rate * 10);//タナ、沈下設定
				reel_up_speed_x = (int)(setting_rate *  -14);
				reel_up_speed_y = (int)(setting_rate * 2);
				break;
			case 2:
				tmp_game_character_esa = gc_hari_spoon1;
				sink_speed_x = (int)(setting_rate * 0);
				sink_speed_y = (int)(setting_rate * 12);//タナ、沈下設定
				reel_up_speed_x = (int)(setting_rate *  -14);
				reel_up_speed_y = (int)(setting_rate * 4);
				break;
			case 3:
				tmp_game_character_esa = gc_hari_spinner1;
				sink_speed_x = (int)(setting_rate * 0);
				sink_speed_y = (int)(setting_rate * 12);
				reel_up_speed_x = (int)(setting_rate *  -8);
				reel_up_speed_y = (int)(setting_rate * 2);
				break;
			case 4:
				tmp_game_character_esa = gc_hari_crank1;
				sink_speed_x = (int)(setting_rate * 0);
				sink_speed_y = (int)(setting_rate * -14);
				reel_up_speed_x = (int)(setting_rate *  -8);
				reel_up_speed_y = (int)(setting_rate * -10);
				break;
			default:
				tmp_game_character_esa = gc_hari_none1;
				break;
		}

		int set_x = view_div_num_x * 5;
		int set_y = -(gc_tool_harisu_tounyu1.height + gc_hari_none1.height);
		gc_tool_harisu_tounyu1.image_change_speed = 1;
		gc_tool_harisu_tounyu1.x = set_x;
		gc_tool_harisu_tounyu1.y = set_y;
		gc_tool_harisu_tounyu1.move_x = tounyu_speed_x;
		gc_tool_harisu_tounyu1.move_y = tounyu_speed_y;

		// The lure hangs at the tackle's right edge, a quarter of its own height above the
		// tackle's bottom, and shares its velocity so the two fly as one.
		tmp_game_character_esa.x = (gc_tool_harisu_tounyu1.x + gc_tool_harisu_tounyu1.width);
		tmp_game_character_esa.y = (gc_tool_harisu_tounyu1.y + gc_tool_harisu_tounyu1.height) - (tmp_game_character_esa.height / 4);
		tmp_game_character_esa.move_x = tounyu_speed_x;
		tmp_game_character_esa.move_y = tounyu_speed_y;
	}

	/**
	 * Hands the flight position to gc_tool_harisu1 and gives tackle and lure the same sink
	 * velocity; both trim factors are 1, so the sink speeds pass through unchanged.
	 */
	private void after_tounyu(){
		int trim_sink_speed_y = 1;
		int trim_sink_speed_x = 1;
		gc_tool_harisu1.x = gc_tool_harisu_tounyu1.x;
		gc_tool_harisu1.y = gc_tool_harisu_tounyu1.y;
		gc_tool_harisu1.move_x = sink_speed_x * trim_sink_speed_x;
		gc_tool_harisu1.move_y = sink_speed_y * trim_sink_speed_y;
		gc_tool_harisu1.image_change_speed = 10;

		tmp_game_character_esa.move_x = sink_speed_x * trim_sink_speed_x;
		tmp_game_character_esa.move_y = sink_speed_y * trim_sink_speed_y;
	}

	/**
	 * Fills fishinfo_data with five entries keyed by id_name; both language branches use the same
	 * keys and chara_number 1 to 5, differing in display name and some later numeric fields.
	 */
	private void setFishInfomation(){
		if(!isEnglish) {
			FishInfo fi_nijimasu = new FishInfo(
					"nijimasu",//name_id
					"ニジマス",//name
					1,//chara_number
					25,
					60,
					8,
					3,
					12
			);
			fishinfo_data.put(fi_nijimasu.id_name, fi_nijimasu);

			FishInfo fi_yamame = new FishInfo(
					"yamame",
					"ヤマメ",
					2,
					20,
					40,
					6,
					3,
					12
			);
			fishinfo_data.put(fi_yamame.id_name, fi_yamame);

			FishInfo fi_itou = new FishInfo(
					"itou",
					"イトウ",
					3,
					50,
					99,
					4,
					3,
					10
			);
			fishinfo_data.put(fi_itou.id_name, fi_itou);

			FishInfo fi_amemasu = new FishInfo(
					"amemasu",
					"アメマス",
					4,
					30,
					70,
					6,
					2,
					10
			);
			fishinfo_data.put(fi_amemasu.id_name, fi_amemasu);

			FishInfo fi_iwana = new FishInfo(
					"iwana",
					"イワナ",
					5,
					20,
					50,
					6,
					2,
					10
			);
			fishinfo_data.put(fi_iwana.id_name, fi_iwana);
		} else {
			FishInfo fi_nijimasu = new FishInfo(
					"nijimasu",//name_id
					"Rainbow trout",//name
					1,//chara_number
					25,
					60,
					8,
					3,
					10
			);
			fishinfo_data.put(fi_nijimasu.id_name, fi_nijimasu);

			FishInfo fi_yamame = new FishInfo(
					"yamame",
					"Yamame trout",
					2,
					20,
					40,
					8,
					3,
					10
			);
			fishinfo_data.put(fi_yamame.id_name, fi_yamame);

			FishInfo fi_itou = new FishInfo(
					"itou",
					"Itou trout",
					3,
					50,
					99,
					8,
					3,
					12
			);
			fishinfo_data.put(fi_itou.id_name, fi_itou);

			FishInfo fi_amemasu = new FishInfo(
					"amemasu",
					"Amemasu trout",
					4,
					30,
					70,
					8,
					2,
					10
			);
			fishinfo_data.put(fi_amemasu.id_name, fi_amemasu);

			FishInfo fi_iwana = new FishInfo(
					"iwana",
					"Iwana trout",
					5,
					20,
					50,
					8,
					2,
					10
			);
			fishinfo_data.put(fi_iwana.id_name, fi_iwana);
		}
	}

	/**
	 * Builds stage 1: two nijimasu and one yamame. rand(7) gives 1 to 7, so the first fish starts
	 * 1/10 to 7/10 across and the others, from rand(7) + 2, 3/10 to 9/10. The local setting_rate
	 * repeats the field's halving for narrow views.
	 */
	private void createCharacter_1(){
		float setting_rate = 1.0f;
		if(isMinimum){
			setting_rate = MINIMUM_TERM_RATE;
		}

		//ニジマスx2+ヤマメ

		int ran_num = this.rand(7);
		FishInfo fi = fishinfo_data.get("nijimasu");
		gc_fish_nijimasu1 = new GameCharacter(
			fi.id_name,
			fi.chara_number,
			CHARACTER_TYPE_FISH,
			this.getContext(),
			view_div_num_x * ran_num,
			view_div_num_y * 1,
			(int)(-6 * setting_rate),
			(int)(-8 * setting_rate),
			(int)(300 * setting_rate)
		);
		gc_fish_nijimasu1.draw_image_index = 0;
		gc_fish_nijimasu1.image_change_speed = 4;
		character_list_1.add(gc_fish_nijimasu1);

		ran_num = this.rand(7) + 2;
		fi = fishinfo_data.get("nijimasu");
		gc_fish_nijimasu2 = new GameCharacter(
				fi.id_name,
				fi.chara_number,
				CHARACTER_TYPE_FISH,
				this.getContext(),
			view_div_num_x * ran_num,
			view_div_num_y * 2,
			(int)(-10 * setting_rate),
			(int)(-4 * setting_rate),
			(int)(300 * setting_rate)
		);
		gc_fish_nijimasu2.draw_image_index = 0;
		gc_fish_nijimasu2.image_change_speed = 4;
		character_list_1.add(gc_fish_nijimasu2);

		fi = fishinfo_data.get("yamame");
		ran_num = this.rand(7) + 2;
		gc_fish_yamame1 = new GameCharacter(
			fi.id_name,
			fi.chara_number,
			CHARACTER_TYPE_FISH,
			this.getContext(),
			view_div_num_x * ran_num,
			view_div_num_y * 2,
			(int)(-10 * setting_rate),
			(int)(-4 * setting_rate),
			(int)(300 * setting_rate)
		);
		gc_fish_yamame1.draw_image_index = 0;
		gc_fish_yamame1.image_change_speed = 4;
		character_list_1.add(gc_fish_yamame1);
	}

	/**
	 * Stage 2 reuses gc_fish_nijimasu1 and gc_fish_yamame1, so createCharacter_1 must run first,
	 * and adds an amemasu and an iwana three tenths down.
	 */
	private void createCharacter_2(){
		float setting_rate = 1.0f;
		if(isMinimum){
			setting_rate = MINIMUM_TERM_RATE;
		}

		//ニジマス+ヤマメ+アメマス+イワナ

		int ran_num = this.rand(7);

		character_list_2.add(gc_fish_nijimasu1);//ニジマス
		character_list_2.add(gc_fish_yamame1);//ヤマメ
		FishInfo fi = fishinfo_data.get("amemasu");
		ran_num = this.rand(7) + 2;
		gc_fish_amemasu1 = new GameCharacter(
			fi.id_name,
			fi.chara_number,
			CHARACTER_TYPE_FISH,
			this.getContext(),
			view_div_num_x * ran_num,
			view_div_num_y * 3,
			(int)(-10 * setting_rate),
			(int)(-4 * setting_rate),
			(int)(200 * setting_rate)
		);
		gc_fish_amemasu1.draw_image_index = 0;
		gc_fish_amemasu1.image_change_speed = 5;
		character_list_2.add(gc_fish_amemasu1);

		fi = fishinfo_data.get("iwana");
		ran_num = this.rand(7) + 2;
		gc_fish_iwana1 = new GameCharacter(
				fi.id_name,
				fi.chara_number,
				CHARACTER_TYPE_FISH,
				this.getContext(),
				view_div_num_x * ran_num,
				view_div_num_y * 3,
				(int)(-8 * setting_rate),
				(int)(-4 * setting_rate),
				(int)(200 * setting_rate)
		);
		gc_fish_iwana1.draw_image_index = 0;
		gc_fish_iwana1.image_change_speed = 5;
		character_list_2.add(gc_fish_iwana1);
	}

	/**
	 * Stage 3: a new itou, gc_fish_amemasu1 shared with stage 2 (so createCharacter_2 must run
	 * first), and a second amemasu.
	 */
	private void createCharacter_3(){
		float setting_rate = 1.0f;
		if(isMinimum){
			setting_rate = MINIMUM_TERM_RATE;
		}

		//イトウ+アメマスx2

		int ran_num = this.rand(7);

		FishInfo fi = fishinfo_data.get("itou");
		ran_num = this.rand(7) + 2;
		gc_fish_itou1 = new GameCharacter(
			fi.id_name,
			fi.chara_number,
			CHARACTER_TYPE_FISH,
			this.getContext(),
			view_div_num_x * ran_num,
			view_div_num_y * 3,
			(int)(-6 * setting_rate),
			(int)(-4 * setting_rate),
			(int)(200 * setting_rate)
		);
		gc_fish_itou1.draw_image_index = 0;
		gc_fish_itou1.image_change_speed = 5;
		character_list_3.add(gc_fish_itou1);

		character_list_3.add(gc_fish_amemasu1);//アメマス

		fi = fishinfo_data.get("amemasu");
		ran_num = this.rand(7) + 2;
		gc_fish_amemasu2 = new GameCharacter(
			fi.id_name,
			fi.chara_number,
			CHARACTER_TYPE_FISH,
			this.getContext(),
			view_div_num_x * ran_num,
			view_div_num_y * 3,
			(int)(-10 * setting_rate),
			(int)(-4 * setting_rate),
			(int)(200 * setting_rate)
		);
		gc_fish_amemasu2.draw_image_index = 0;
		gc_fish_amemasu2.image_change_speed = 5;
		character_list_3.add(gc_fish_amemasu2);
	}

	/**
	 * Reel at 8/10 across and 6/10 down, box at 5/10 and 4/10; the tackle and lure sprites start
	 * at 0 and are placed later by pre_tounyu and after_tounyu.
	 */
	private void createCharacter_tool(){
		// ツールセット
		gc_tool_reel1 = new GameCharacter(
			"tool_leftreel1_",
			0,
			CHARACTER_TYPE_TOOL,
			this.getContext(),
			view_div_num_x * 8,
			view_div_num_y * 6,
			0,
			0,
			0
		);
		gc_tool_box1 = new GameCharacter(
			"tool_box",
			0,
			CHARACTER_TYPE_TOOL,
			this.getContext(),
			view_div_num_x * 5,
			view_div_num_y * 4,
			0,
			0,
			0
		);

		gc_tool_harisu1 = new GameCharacter(
			"tool_harisu",
			0,
			CHARACTER_TYPE_TOOL,
			this.getContext(),
			0,
			0,
			0,
			0,
			0
		);
		gc_tool_harisu1.draw_image_index = 1;
		gc_tool_harisu1.image_change_speed = 15;
		gc_tool_harisu_tounyu1 = new GameCharacter(
			"tool_harisu_tounyu",
			1,
			CHARACTER_TYPE_TOOL,
			this.getContext(),
			0,
			0,
			0,
			0,
			0
		);

		// タックルセット
		gc_hari_none1 = new GameCharacter(
			"hari_none",
			0,
			CHARACTER_TYPE_ESA,
			this.getContext(),
			0,
			0,
			0,
			0,
			0
		);
		gc_hari_minnor1 = new GameCharacter(
			"lure_minnor1_",
			1,
			CHARACTER_TYPE_ESA,
			this.getContext(),
			0,
			0,
			0,
			0,
			0
		);
		gc_hari_minnor1.image_change_speed = 1;//画像切替速度
		gc_hari_spoon1 = new GameCharacter(
			"lure_spoon1_",
			2,
			CHARACTER_TYPE_ESA,
			this.getContext(),
			0,
			0,
			0,
			0,
			0
		);
		gc_hari_spoon1.image_change_speed = 2;//画像切替速度
		gc_hari_spinner1 = new GameCharacter(
			"lure_spinner1_",
			3,
			CHARACTER_TYPE_ESA,
			this.getContext(),
			0,
			0,
			0,
			0,
			0
		);
		gc_hari_spinner1.image_change_speed = 1;//画像切替速度
		gc_hari_crank1 = new GameCharacter(
			"lure_crank1_",
			4,
			CHARACTER_TYPE_ESA,
			this.getContext(),
			0,
			0,
			0,
			0,
			0
		);
		gc_hari_crank1.image_change_speed = 1;//画像切替速度

		// The gauge is built hidden and shown only when a hook is set.
		gc_tool_power = new GameCharacter("power", CHARACTER_TYPE_POWER, this.getContext());//未表示で作成
		gc_tool_power.isVisible = false;
		gc_tool_power.image_change_speed = 2;//画像切替速度

		if(!isEnglish) {
			gc_tool_message1 = new GameCharacter(
					"tool_message",
					1,
					CHARACTER_TYPE_TOOL,
					this.getContext(),
					0,
					0,
					0,
					0,
					0
			);
			gc_tool_message_big1 = new GameCharacter(
					"tool_message_big",
					1,
					CHARACTER_TYPE_TOOL,
					this.getContext(),
					0,
					0,
					0,
					0,
					0
			);
		} else {
			gc_tool_message1 = new GameCharacter(
					"en_tool_message",
					1,
					CHARACTER_TYPE_TOOL,
					this.getContext(),
					0,
					0,
					0,
					0,
					0
			);
			gc_tool_message_big1 = new GameCharacter(
					"en_tool_message_big",
					1,
					CHARACTER_TYPE_TOOL,
					this.getContext(),
					0,
					0,
					0,
					0,
					0
			);
		}

		gc_tool_game_select1 = new GameCharacter(
			"tool_game_select1_",
			1,
			CHARACTER_TYPE_TOOL,
			this.getContext(),
			0,
			0,
			0,
			0,
			0
		);
		// Menu stack: the first button is centered horizontally with its top four button heights
		// above center; the rest follow at +h+40, +2h+80 and +3h+80. Example: 1920 high and h =
		// 150 give tops 360, 550, 740 and 890.
		int ix = getWidth() / 2 - gc_tool_game_select1.width / 2;
		int iy = getHeight() / 2 - gc_tool_game_select1.height * 4;
		gc_tool_game_select1.x = ix;
		gc_tool_game_select1.y = iy;
		gc_tool_game_select2 = new GameCharacter(
			"tool_game_select2_",
			1,
			CHARACTER_TYPE_TOOL,
			this.getContext(),
				ix,
				gc_tool_game_select1.height * 1 + iy + 40,
				0,
				0,
				0
		);
		gc_tool_game_select3 = new GameCharacter(
			"tool_game_select3_",
			1,
			CHARACTER_TYPE_TOOL,
			this.getContext(),
				ix,
				gc_tool_game_select1.height * 2 + iy + 80,
				0,
				0,
				0
		);
		gc_tool_game_control1 = new GameCharacter(
			"tool_game_control",
			1,
			CHARACTER_TYPE_TOOL,
			this.getContext(),
				ix,
				gc_tool_game_select1.height * 3 + iy + 80,
				0,
				0,
				0
		);

		// Menu frame 0 holds the Japanese labels, frame 1 the English ones.
		if(!isEnglish) {
			gc_tool_game_select1.draw_image_index = 0;
			gc_tool_game_select2.draw_image_index = 0;
			gc_tool_game_select3.draw_image_index = 0;
			gc_tool_game_control1.draw_image_index = 0;
		} else {
			gc_tool_game_select1.draw_image_index = 1;
			gc_tool_game_select2.draw_image_index = 1;
			gc_tool_game_select3.draw_image_index = 1;
			gc_tool_game_control1.draw_image_index = 1;
		}
	}

	/**
	 * Returns 1 to num inclusive; num must be positive, since Random.nextInt throws for zero or
	 * less.
	 */
	public static int rand(int num) {
		//1～num
		return rand.nextInt(num) + 1;
	}

	/**
	 * Draws from 1 to num2 until a value lies strictly between num1 and num2, e.g. (2, 6) yields
	 * 3, 4 or 5; such a value exists only when num2 >= 2 and num2 - num1 >= 2.
	 */
	public static int rand_range(int num1, int num2) {
		//num1とnum2の間（両端を含まない）
		int n;
		while(true){ //無限ループ
			n = rand.nextInt(num2) + 1;
			if (num1 < n && n < num2)
				return n;
		}
	}
}
