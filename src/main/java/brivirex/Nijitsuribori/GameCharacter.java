/*
 * Holds one sprite for a fishing game: a fish, an ordinary character or a power gauge, with frames
 * loaded from drawable resources by name, a position and step vector, and a counter that paces
 * frame changes. Each tick a caller picks a random_* method, which may flip move_x or move_y and
 * then calls one of the move methods to apply a scaled step; for fish, that step also refreshes
 * the two mouth points. findEsa, eatEsa and their variants test bait coordinates against the mouth
 * on the side move_x points to. The draw methods then show draw_image_index, and most of them
 * advance it using cur_image_change_rate.
 */
package brivirex.Nijitsuribori;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class GameCharacter {
	
	public final int image_change_speed_default = 5;//画像変化スピード(基本)
	/**
	 * autoIndex and several draw methods wrap or stop at this count even when the fish (8) or
	 * power (15) frame array is loaded.
	 */
	public final int max_image_num = 4;//通常キャラ画像枚数
	public final int max_image_num_fish = 8;//魚の画像枚数
	public final int max_image_num_power = 15;//パワー表示の画像枚数

	/**
	 * Reset to 0 each time the frame changes, so the modulo test in the animation methods fires
	 * once every image_change_speed calls.
	 */
	private int cur_image_change_rate = 0;//現在の画像イベント発生レート
    /**
     * Set only by updateMousePos, which runs after a move of a fish; until then both points stay
     * at (0,0).
     */
    private Point pt_mouse_left = new Point();//口の座標(左向き）
    private Point pt_mouse_right = new Point();//口の座標(右向き）
    /**
     * Derived once in the constructor from the sprite size and never changed afterwards, including
     * by init_status.
     */
    private int eatWidth = 0;//お餌を食べる距離
    private int eatHeight = 0;//お餌を食べる距離
	/**
	 * Read by findEsa and findEsa2; callers may change it, and init_status restores it from
	 * init_searchWidth and init_searchHeight.
	 */
	public int searchWidth = 0;//お餌を探す距離
	public int searchHeight = 0;//お餌を探す距離
	public int init_searchWidth = 0;//初期の探す距離
	public int init_searchHeight = 0;//初期の探す距離
	public int draw_image_index = 0;//画像インデックス
    public String name = null;//名称
    public int chara_number = 0;//キャラクタナンバー
    public int chara_type = 0;//キャラクタタイプ
    public int width = 0,height = 0;//X,Y方向のサイズ
    public int x = 0,y = 0;//位置
    public int prev_x = 0,prev_y = 0;//前回の位置
    public int move_x = 0,move_y = 0;//移動方向
    public int init_x = 0,init_y = 0;//初期の位置
    public int init_move_x = 0,init_move_y = 0;//初期の移動方向
    public int yRange = 0;//Y方向の行動範囲
    /**
     * Used as a modulo divisor by every animating method, so it must stay nonzero.
     */
    public int image_change_speed = image_change_speed_default;//画像変化スピード
    public int fish_size = 0;//魚のサイズ
    public int cur_fish_power = 0;//魚のパワー
	public int cur_min_power = 0;//魚の最小パワー
	public int cur_max_power = 0;//魚の最大パワー
	public int sure_count = 0;
	/**
	 * While nonzero, moveCharacterHit2 and moveCharacterHit3 skip horizontal motion, and
	 * random_hit_move3 and random_hit_move4 do not turn the fish.
	 */
	public int reeling_span = 0;//リール巻き取り距離
    public boolean isVisible = true;//表示判定
   	public boolean isEating = false;//餌を食べている判定
    public boolean isHitting = false;//釣られいる判定
    public boolean isBare = false;//逃走中判定
    public boolean isUseObject = true;//使用してよい判定
    /**
     * Length is 4, 8 or 15 depending on the constructor; the no-argument constructor leaves it
     * null, so the draw methods cannot be used with such an object.
     */
    public Bitmap[] character = null;//画像クラス

	public GameCharacter(){}

	/**
	 * Bitmaps are read first because width and height come from frame 0 and feed the eat and
	 * search sizes. Example: a 140x60 sprite gives eatWidth 20, eatHeight 8 (integer division by
	 * 7), searchWidth 140 and searchHeight 10.
	 */
	public GameCharacter(String sname,int schara_number,int c_type,Context c,int sx, int sy, int smx, int smy, int syRange){
		
		// Fish get 8 frames so they can have separate swim and eat loops for each direction.
		if(c_type == GameActionView.CHARACTER_TYPE_FISH){
			//魚の場合
			character = new Bitmap[max_image_num_fish];
			readBitmapFish(sname,c);
		}else{
			character = new Bitmap[max_image_num];
			readBitmap(sname,c);
		}
		
		name = sname;
		chara_number = schara_number;
		chara_type = c_type;
		init_x = x = sx; init_y = y = sy; init_move_x = move_x = smx; init_move_y = move_y = smy; 
        yRange = syRange;
        eatWidth = width/7;
        eatHeight = height/7;
        init_searchWidth = searchWidth = width;
        init_searchHeight = searchHeight = height/6;
	}
	
	//パワー表示用
	public GameCharacter(String sname,int c_type,Context c){
		character = new Bitmap[max_image_num_power];
		readBitmapPower(sname,c);
		name = sname;
		chara_type = c_type;
		
	}
	
	//ステータス初期化
	public void init_status(){
		isVisible = true;
		isEating = false;
		isHitting = false;
		isUseObject = true;
		x = init_x;
		y = init_y;
		move_x = init_move_x;
		move_y = init_move_y;
		searchWidth = init_searchWidth;
		searchHeight = init_searchHeight;
	}
	
	//画像インデックス 自動変更
	public void autoIndex(){
		if(isVisible){
			cur_image_change_rate++ ;
			if(cur_image_change_rate%image_change_speed == 0){
				draw_image_index++ ;
				if(draw_image_index >=max_image_num){
					draw_image_index = 0;
				}
				cur_image_change_rate = 0;
			}
		}
		
	}
	
	//キャラクタ描画
	public void drawCharacter(Canvas g){
		if(isVisible){
			g.drawBitmap(character[draw_image_index],x,y,null);
		}
	}

	//キャラクタ描画 灰塗り
	public void drawCharacter_harisu(Canvas g){
		if(isVisible){
			Paint p = new Paint();
			p.setColor(Color.argb(200, 32, 32, 32));
			g.drawBitmap(character[draw_image_index],x,y,p);
		}
	}

	//キャラクタ描画
	public void drawCharacterPosition(Canvas g,int sx,int sy){
		if(isVisible){
			g.drawBitmap(character[draw_image_index],sx,sy,null);
		}
	}
	
	//キャラクタ描画 サイズ指定
	public void drawCharacterPosition_Cyouka(Canvas g,int sx,int sy,int w,int h){
		Paint p = new Paint();
		Rect src = new Rect(0,0,width,height);
		Rect dst = new Rect(sx,sy,sx+w,sy+h);
		p.setColor(Color.argb(200, 255, 255, 255));
		g.drawBitmap(character[0],src,dst,p);
	}

	//キャラクタ描画 画像インデックス自動変更有り
	public void drawCharacterPositionAutoIndex(Canvas g,int sx,int sy){
		if(isVisible){
			cur_image_change_rate++ ;
			if(cur_image_change_rate%image_change_speed == 0){
				draw_image_index++ ;
				if(draw_image_index >=max_image_num){
					draw_image_index = 0;
				}
				cur_image_change_rate = 0;
			}
			g.drawBitmap(character[draw_image_index],sx,sy,null);
		}
	}

	//キャラクタ描画 画像インデックス自動変更 結果時に使用
	public void drawCharacterResultPositionAutoIndex(Canvas g,int sx,int sy){
		// Overwrites draw_image_index, so any later auto-animation resumes from frame 2. isVisible
		// is not checked.
		draw_image_index =2;
		g.drawBitmap(character[draw_image_index],sx,sy,null);
	}

	//キャラクタ描画 画像インデックス自動変更 １回だけ進む
	public void drawCharacterAutoIndexOnce(Canvas g){
		if(isVisible){
			cur_image_change_rate++ ;
			if(cur_image_change_rate%image_change_speed == 0){
				if(draw_image_index < max_image_num-1){
					draw_image_index++ ;
				}
				cur_image_change_rate = 0;
			}
			g.drawBitmap(character[draw_image_index],x,y,null);
		}
	}

	//キャラクタ描画 画像インデックス自動変更 １回だけ進む 灰塗り
	public void drawCharacterAutoIndexOnce_Harisu(Canvas g,boolean ukiUse){
		if(isVisible){
			cur_image_change_rate++ ;
			if(cur_image_change_rate%image_change_speed == 0){
				// Without ukiUse the frame stops at 1; with it, it stops at max_image_num-1 (3).
				if(!ukiUse){
					if(draw_image_index < 1){
						draw_image_index++ ;
					}
				}else{
					if(draw_image_index < max_image_num-1){
						draw_image_index++ ;
					}
				}
				cur_image_change_rate = 0;
			}
			Paint p = new Paint();
			p.setColor(Color.argb(200, 32, 32, 32));
			g.drawBitmap(character[draw_image_index],x,y,p);
		}
	}
	
	//キャラクタ描画 画像インデックス自動変更 指定した範囲
	public void drawCharacterAutoIndexRange(Canvas g,int start,int end){
		if(isVisible){
			cur_image_change_rate++ ;
			if(cur_image_change_rate%image_change_speed == 0){
				draw_image_index++ ;
				if(draw_image_index >= end){
					draw_image_index = start;
				}
				cur_image_change_rate = 0;
			}
			g.drawBitmap(character[draw_image_index],x,y,null);
		}
	}

	//キャラクタ描画 画像インデックス自動変更 指定した範囲 灰塗り
	public void drawCharacterAutoIndexRange_harisu(Canvas g,int start,int end){
		if(isVisible){
			cur_image_change_rate++ ;
			if(cur_image_change_rate%image_change_speed == 0){
				draw_image_index++ ;
				if(draw_image_index >= end){
					draw_image_index = start;
				}
				cur_image_change_rate = 0;
			}
			Paint p = new Paint();
			// Alpha 230 here, against 200 in the other grey variants.
			p.setColor(Color.argb(230, 32, 32, 32));
			g.drawBitmap(character[draw_image_index],x,y,p);
		}
	}
	
	
	//キャラクタ描画 画像インデックス自動変更 魚の場合
	public void drawCharacterAutoIndex_fish(Canvas g){
		if(isVisible){
			cur_image_change_rate++ ;
			if(cur_image_change_rate%image_change_speed == 0){
				draw_image_index++ ;
				if(move_x <= 0){
					if(draw_image_index >=2){
						draw_image_index = 0;
					}
				}else{
					if(draw_image_index >=6){
						draw_image_index = 4;
					}
				}
				cur_image_change_rate = 0;
			}
			g.drawBitmap(character[draw_image_index],x,y,null);
		}
	}
	
	//キャラクタ描画 画像インデックス自動変更 魚の場合
	public void drawCharacterAutoIndex_fishEatting(Canvas g){
		if(isVisible){
			cur_image_change_rate++ ;
			if(cur_image_change_rate%image_change_speed == 0){
				draw_image_index++ ;
				if(move_x <= 0){
					if(draw_image_index >=4){
						draw_image_index = 2;
					}
				}else{
					if(draw_image_index >=8){
						draw_image_index = 6;
					}
				}
				cur_image_change_rate = 0;
			}
			g.drawBitmap(character[draw_image_index],x,y,null);
		}
	}
	
	//キャラクタタッチ判定
	public boolean touchCharacter(int tx,int ty){
		boolean ret_touch = false;
		
		if(isVisible){
			// Strict comparisons, so a touch exactly on an edge misses.
			if(x < tx && x+width > tx && y < ty && y+height > ty){
				ret_touch = true;
			}
		}
		
		return ret_touch;
	}
	
	//キャラクタタッチ判定　範囲広め
	public boolean touchCharacter2(int tx,int ty){
		boolean ret_touch = false;
		
		if(isVisible){
			if(x-50 < tx && x+width+200 > tx && y-10 < ty && y+height+10 > ty){
				ret_touch = true;
			}
		}
		
		return ret_touch;
	}

	//キャラクタタッチ判定　範囲狭め
	public boolean touchCharacter3(int tx,int ty){
		boolean ret_touch = false;
		
		if(isVisible){
			if(x < tx && x+width*0.7 > tx && y < ty && y+height*0.7 > ty){
				ret_touch = true;
			}
		}
		
		return ret_touch;
	}
	
	//餌を見つける
	public boolean findEsa(int sx,int sy){
		boolean ret_find = false;
		
		if(isVisible){
			if(move_x > 0){
				if(pt_mouse_right.x < sx && pt_mouse_right.x+searchWidth > sx && pt_mouse_right.y-searchHeight/4 < sy && pt_mouse_right.y+searchHeight/4 > sy){
					ret_find = true;
				}
			}else{
				if(pt_mouse_left.x > sx && pt_mouse_left.x-searchWidth < sx && pt_mouse_left.y-searchHeight/4 < sy && pt_mouse_left.y+searchHeight/4 > sy){
					ret_find = true;
				}
			}
		}
		
		return ret_find;
	}
	
	//餌を見つける
	public boolean findEsa2(int sx,int sy,int lure_type){
		boolean ret_find = false;
		
		if(isVisible){
			int range_rate = 2, x_trim_range = 0;
			x_trim_range = width/2;
			switch(lure_type){
			case 0:
				range_rate = 2;
				break;
			case 1:
				range_rate = 4;
				break;
			case 2:
				range_rate = 3;
				break;
			case 3:
				range_rate = 2;
				break;
			case 4:
				range_rate = 3;
				break;
			}
			
			if(move_x > 0){
				if(pt_mouse_right.x < sx && pt_mouse_right.x+(searchWidth+x_trim_range/range_rate) > sx && pt_mouse_right.y-searchHeight/range_rate < sy && pt_mouse_right.y+searchHeight/range_rate > sy){
					ret_find = true;
				}
			}else{
				if(pt_mouse_left.x > sx && pt_mouse_left.x-(searchWidth+x_trim_range/range_rate) < sx && pt_mouse_left.y-searchHeight/range_rate < sy && pt_mouse_left.y+searchHeight/range_rate > sy){
					ret_find = true;
				}
			}
		}
		
		return ret_find;
	}
	
	//餌を食べる
	public boolean eatEsa(int sx,int sy){
		boolean ret_eat = false;
		
		if(isVisible){
			if(move_x > 0){
				if(pt_mouse_right.x < sx && pt_mouse_right.x+eatWidth > sx && pt_mouse_right.y-eatHeight/2 < sy && pt_mouse_right.y+eatHeight/2 > sy){
					//口が周辺にあるとき
					ret_eat = true;
				}
			}else{
				if(pt_mouse_left.x > sx && pt_mouse_left.x-eatWidth < sx && pt_mouse_left.y-eatHeight/2 < sy && pt_mouse_left.y+eatHeight/2 > sy){
					ret_eat = true;
				}
			}
		}
		
		return ret_eat;
	}

	//餌を食べる
	public boolean eatEsa2(int sx,int sy, int eatSuccessRate,int lure_type,boolean isTwitch){
		boolean ret_eat = false, isEat = false;
		
		if(isVisible){
			int range_rate = 4;
			int tmp_eatWidth = eatWidth;
			int tmp_eatHeight = eatHeight;

			if(isTwitch){
				tmp_eatWidth = tmp_eatWidth*2;
				tmp_eatHeight = tmp_eatHeight*2;
				
			}else{
				 tmp_eatWidth = (int)(tmp_eatWidth*1.2);
				 tmp_eatHeight = (int)(tmp_eatHeight*1.2);
			}

			if(move_x > 0){
				if(pt_mouse_right.x < sx && pt_mouse_right.x+tmp_eatWidth > sx && pt_mouse_right.y-tmp_eatHeight/range_rate < sy && pt_mouse_right.y+tmp_eatHeight/range_rate > sy){
					isEat = true;
				}
			}else{
				if(pt_mouse_left.x > sx && pt_mouse_left.x-tmp_eatWidth < sx && pt_mouse_left.y-tmp_eatHeight/range_rate < sy && pt_mouse_left.y+tmp_eatHeight/range_rate > sy){
					isEat = true;
				}
			}
			
			if(isEat){
				//口が周辺に餌があるとき
				//成功確率判定
				FishInfo fi = new FishInfo();
				// Succeeds when the random value is at or below the per-species rate looked up by
				// chara_number.
				int successRate = fi.getSuccessRate(chara_number);
				int num_x = GameActionView.rand(100);
				if(num_x <= successRate){
					ret_eat = true;
				}
			}
		}
		
		return ret_eat;
	}
	
	//口の位置取得
	public Point getMousePos(){
		Point p = null;
		
		if(move_x > 0){
			p = pt_mouse_right;
		}else{
			p = pt_mouse_left;
		}
		
		return p;
	}
	
	//キャラタイプが魚の時のみ実行するメソッド
	private void updateMousePos(){
		pt_mouse_left.x = x;
		pt_mouse_left.y = y+height/2;
		pt_mouse_right.x = x+width;
		pt_mouse_right.y = y+height/2;
	}
	
	//位置変更判定
	public boolean isMovePos(){
		boolean ret = false;
		
		if(prev_x != x){
			ret = true;
		}
		
		return ret;
	}
	
	//以前の位置更新
	public void updatePrevPos(){
		prev_x = x;
		prev_y = y;
	}
	
	//キャラクタ移動
	public void moveCharacter(){
		x += move_x;
		y += move_y;
		if(chara_type == GameActionView.CHARACTER_TYPE_FISH){
			updateMousePos();
		}
	}
	
	//キャラクタ移動 餌の場合
	public void moveCharacterToEsa(int ex,int ey){
		// Doubles both components of the step.
		x += move_x*2;
		y += move_y*2;
		if(chara_type == GameActionView.CHARACTER_TYPE_FISH){
			updateMousePos();
		}
	}

	//キャラクタ移動 餌の場合 ルアー
	public void moveCharacterToEsa2(int ex,int ey){
		// Horizontal step ×10, vertical ×2.
		x += move_x*10;
		y += move_y*2;
		if(chara_type == GameActionView.CHARACTER_TYPE_FISH){
			updateMousePos();
		}
	}
	
	//キャラクタ移動 釣られた場合（必死で引っ張る）
	public void moveCharacterHit(){
		x += move_x*2;
		y += move_y*2;
		if(chara_type == GameActionView.CHARACTER_TYPE_FISH){
			updateMousePos();
		}
	}

	//キャラクタ移動 釣られた場合（必死で引っ張る） ルアー
	public void moveCharacterHit2(){
		// Horizontal step ×14 only while reeling_span is 0; vertical ×2 always.
		if(reeling_span == 0){
			x += move_x*14;
		}
		y += move_y*2;
		if(chara_type == GameActionView.CHARACTER_TYPE_FISH){
			updateMousePos();
		}
	}

	//キャラクタ移動 釣られた場合（必死で引っ張る） ルアー
	public void moveCharacterHit3(){
		if(reeling_span == 0){
			// Horizontal step ×16 under the same reeling_span rule as moveCharacterHit2.
			x += move_x*16;
		}
		y += move_y*2;
		if(chara_type == GameActionView.CHARACTER_TYPE_FISH){
			updateMousePos();
		}
	}
	
	//キャラクタ移動 逃走時
	public void moveCharacterBare(){
		// Horizontal step ×20 for a fast escape; vertical ×2.
		x += move_x*20;
		y += move_y*2;
		if(chara_type == GameActionView.CHARACTER_TYPE_FISH){
			updateMousePos();
		}
	}
	
	//キャラクタ移動 回転時
	public void moveCharacterTurn(){
		// Both components ×3; random_move uses this for every positive-x step.
		x += move_x*3;
		y += move_y*3;
		if(chara_type == GameActionView.CHARACTER_TYPE_FISH){
			updateMousePos();
		}
	}
	
	//キャラクタ移動 餌を食っているとき
	public void moveCharacterEatting(){
		x += move_x*4;
		y += move_y*4;
		if(chara_type == GameActionView.CHARACTER_TYPE_FISH){
			updateMousePos();
		}
	}
	
	//キャラクタ移動 餌を食っているとき
	public void moveCharacterEatEsa(int sx,int sy){
		// Snaps the facing mouth to the bait: heading negative puts the left mouth at sx,
		// otherwise the right mouth lands at sx+10. y = sy - height/2 puts the mouth exactly at
		// sy, because updateMousePos adds the same height/2 back.
		if(move_x < 0){
			x = sx;
		}else{
			x = sx - width+10;
		}
		y = sy-height/2;
		if(chara_type == GameActionView.CHARACTER_TYPE_FISH){
			updateMousePos();
		}
	}
	
	//とりあえずランダムな動き
	public void random_move(){
		
		if(!isEating){
			if(isVisible){
				int num_x = GameActionView.rand(100);
	            int num_y = GameActionView.rand(100);
	            
	            if(move_x <= 0){
	            	// A turn needs num_x above 98 when heading negative but only above 90 when
	            	// heading positive, so positive-x travel is cut short more often.
	            	if(num_x > 98){
	            		move_x *=-1;
		                if(move_x <= 0){
		                	// Frames 0 and 4 start the swim loops used by
		                	// drawCharacterAutoIndex_fish.
		                	draw_image_index = 0;
		                }else{
		                	draw_image_index = 4;
		                }
	            	}
	            }else{
	            	if(num_x > 90){
	            		move_x *=-1;
		                if(move_x <= 0){
		                	draw_image_index = 0;
		                }else{
		                	draw_image_index = 4;
		                }
	            	}
	            }
	            
	            if(num_y > 97){
	            	move_y *=-1;
	            }
	            
	            // Runs after the random vertical flip, so it overrides it. With init_y 300 and
	            // yRange 40, a fish above 260 that is still rising is turned downward, and one
	            // past 340 that is still sinking is turned up.
	            if(y < init_y-yRange){
	            	if(move_y < 0){
	            		move_y *=-1;
	            	}
	            }else if(y > init_y+yRange){
	            	if(move_y >= 0){
	            		move_y *=-1;
	            	}
	            }
	            
	            // Positive-x travel uses the ×3 turn step, so it covers ground faster than
	            // negative-x travel.
	            if(move_x <= 0){
	            	moveCharacter();
	            }else{
	            	moveCharacterTurn();
	            }
            }
		}
	}
	
	//とりあえずランダムな動き 餌を食べているとき
	public void random_move_eatting(){
		
		// Runs unless the character is both eating and hidden.
		if(!isEating  || isVisible){
			GameActionView.rand(100);
            int num_y = GameActionView.rand(100);           
	            
            if(move_x <= 0){
            	// Any non-positive move_x is flipped, so the fish heads toward positive x; a
            	// move_x of 0 stays 0 and gets frame 0.
            	move_x *=-1;
                if(move_x <= 0){
                	draw_image_index = 0;
                }else{
                	draw_image_index = 4;
                }
            }
            
            if(num_y > 97){
            	move_y *=-1;
            }
            
            if(y < init_y-yRange){
            	if(move_y < 0){
            		move_y *=-1;
            	}
            }else if(y > init_y+yRange){
            	if(move_y >= 0){
            		move_y *=-1;
            	}
            }
            
            // Moves with the ×4 eating step.
            moveCharacterEatting();	            
           }
	}
	
	//とりあえずランダムな動き
	public void random_move_esa(int view_width){
		
		if(!isEating){
			if(isVisible){
				int num_x = GameActionView.rand(100);
	            int num_y = GameActionView.rand(100);
	            
	            // Turns for num_x or num_y above 90, then bounces at the view edges; the edge
	            // checks run after the random flip and override it.
	            if(num_x > 90){
            		move_x *=-1;
	                if(move_x <= 0){
	                	draw_image_index = 0;
	                }else{
	                	draw_image_index = 4;
	                }
            	}
	            
	            if(num_y > 90){
	            	move_y *=-1;
	            }
	            
	            if(x <= 0){
	            	if(move_x < 0){
	            		move_x *=-1;
		            	draw_image_index = 4;
	            	}
	            }else if(x >= view_width-width){
	            	if(move_x >= 0){
	            		move_x *=-1;
		            	draw_image_index = 0;
	            	}
	            }
	            
	            if(y < init_y-yRange){
	            	if(move_y < 0){
	            		move_y *=-1;
	            	}
	            }else if(y > init_y+yRange){
	            	if(move_y >= 0){
	            		move_y *=-1;
	            	}
	            }
	            
	            moveCharacter();	            
            }
		}
	}
	
	//とりあえずランダムな動き 釣られた場合
	public void random_hit_move(int view_width){
		
		if(!isEating){
			if(isVisible){
				int num_x = GameActionView.rand(100);
	            int num_y = GameActionView.rand(100);
	            
	            if(num_x > 90){
            		move_x *=-1;
	                if(move_x <= 0){
	                	draw_image_index = 0;
	                }else{
	                	draw_image_index = 4;
	                }
            	}
	            
	            if(num_y > 97){
	            	move_y *=-1;
	            }
	            
	            if(x <= 0){
	            	if(move_x < 0){
	            		move_x *=-1;
		            	draw_image_index = 4;
	            	}
	            }else if(x >= view_width-width){
	            	if(move_x >= 0){
	            		move_x *=-1;
		            	draw_image_index = 0;
	            	}
	            }
	            
	            if(y < init_y-yRange){
	            	if(move_y < 0){
	            		move_y *=-1;
	            	}
	            }else if(y > init_y+yRange){
	            	if(move_y >= 0){
	            		move_y *=-1;
	            	}
	            }
	            
	            moveCharacterHit();	            
            }
		}
	}

	//とりあえずランダムな動き 釣られた場合
	public void random_hit_move2(int view_width){
		
		if(!isEating){
			if(isVisible){
				int num_x = GameActionView.rand(100);
	            int num_y = GameActionView.rand(100);
	            
	            // Turns more readily (above 80). Rising (move_y < 0) reverses above 85 but sinking
	            // reverses only above 99, so a hooked fish tends to keep moving toward larger y.
	            if(num_x > 80){
            		move_x *=-1;
	                if(move_x <= 0){
	                	draw_image_index = 0;
	                }else{
	                	draw_image_index = 4;
	                }
            	}
	            
	            if(move_y < 0){
	            	if(num_y > 85){
	            		move_y *=-1;
	            	}
	            }else{
	            	if(num_y > 99){
	            		move_y *=-1;
	            	}
	            }
	            
	            if(x <= 0){
	            	if(move_x < 0){
	            		move_x *=-1;
		            	draw_image_index = 4;
	            	}
	            }else if(x >= view_width-width){
	            	if(move_x >= 0){
	            		move_x *=-1;
		            	draw_image_index = 0;
	            	}
	            }
	            
	            if(y < init_y-yRange){
	            	if(move_y < 0){
	            		move_y *=-1;
	            	}
	            }else if(y > init_y+yRange){
	            	if(move_y >= 0){
	            		move_y *=-1;
	            	}
	            }
	            
	            moveCharacterHit();	            
            }
		}
	}
	
	//とりあえずランダムな動き 釣られた場合
	public void random_hit_move3(int view_width){
		
		if(!isEating){
			if(isVisible){
				GameActionView.rand(100);
	            int num_y = GameActionView.rand(100);
	            
	            if(move_x < 0){
	            	if(reeling_span == 0){
		            	move_x *=-1;
		            	draw_image_index = 4;
	            	}
            	}
	            
	            if(move_y < 0){
	            	if(num_y > 85){
	            		move_y *=-1;
	            	}
	            }else{
	            	if(num_y > 99){
	            		move_y *=-1;
	            	}
	            }
	            
	            if(y < init_y-yRange){
	            	if(move_y < 0){
	            		move_y *=-1;
	            	}
	            }else if(y > init_y+yRange){
	            	if(move_y >= 0){
	            		move_y *=-1;
	            	}
	            }
	            
	            moveCharacterHit2();	            
            }
		}
	}

	//とりあえずランダムな動き 釣られた場合
	public void random_hit_move4(int view_width){
		
		if(!isEating){
			if(isVisible){
				GameActionView.rand(100);
	            int num_y = GameActionView.rand(100);
	            
	            if(move_x < 0){
	            	if(reeling_span == 0){
		            	move_x *=-1;
		            	draw_image_index = 4;
	            	}
            	}
	            
	            if(move_y < 0){
	            	if(num_y > 85){
	            		move_y *=-1;
	            	}
	            }else{
	            	if(num_y > 99){
	            		move_y *=-1;
	            	}
	            }
	            
	            if(y < init_y-yRange){
	            	if(move_y < 0){
	            		move_y *=-1;
	            	}
	            }else if(y > init_y+yRange){
	            	if(move_y >= 0){
	            		move_y *=-1;
	            	}
	            }
	            
	            moveCharacterHit3();	            
            }
		}
	}

	//とりあえずランダムな動き 逃走時
	public void random_bare_move(int view_width){
		
		// Clears isBare once x reaches view_width-width but keeps moving the fish at the ×20 step;
		// it does not hide it.
		if(isVisible){			
			if(x >= view_width-width){
            	isBare = false;
            }
			moveCharacterBare();
		}
	}
	
	public void fish_powerDown(){
		
		// Decrements by 1 only while above cur_min_power, so the value cannot pass below the
		// minimum from inside the range.
		if(cur_min_power < cur_fish_power) cur_fish_power--;
	}
	
	public void fish_powerUp(){
		
		// Increments by 1 only while below cur_max_power.
		if(cur_max_power >cur_fish_power) cur_fish_power++;
	}
	
	/**
	 * Example: sizes 20–40 give an average of 30. If the rolled size is 25 the trim is 1, so
	 * max_power 8 and min_power 4 give cur_max_power 7, cur_min_power 3 and a starting power of 5.
	 */
	public void size_power_Setting(FishInfo fi){
		
		int size_avg_num = (fi.min_size + fi.max_size)/2;
		int power_trim = 0, power_down_num = 1;
		//1/4の確率でサイズを決定
		int rand_rate = GameActionView.rand(400);
		// rand(400) above 300 picks the range from average to maximum; otherwise the size comes
		// from minimum to average.
		if(rand_rate > 300){
			//アベレージ以上のサイズ
			fish_size = GameActionView.rand_range(size_avg_num,fi.max_size);
		}else{
			//アベレージ以下のサイズ
			fish_size = GameActionView.rand_range(fi.min_size,size_avg_num);
		}
		
		//サイズ平均以下の場合、パワーダウン
		if(size_avg_num > fish_size) power_trim = power_down_num;
		
		// When max_power is 2 or less, cur_max_power keeps whatever value it had before.
		if(fi.max_power > 2){
			cur_max_power = fi.max_power - power_trim;
		}
		if(fi.min_power > 2){
			cur_min_power = fi.min_power - power_trim;;
		}else{
			// min_power of 2 or less always becomes 1, with no size trim.
			cur_min_power = 1;;
		}
		
		int avg_power = (cur_min_power+cur_max_power)/2;
		cur_fish_power = avg_power;
	}
	
	//画像読込み
	private void readBitmap(String name,Context c){
		
		int resID;
		for(int i=0;i<max_image_num;i++){
			// Frames are looked up as name plus a 1-based index, so a name "koi" loads the
			// drawables koi1 to koi4.
			resID = c.getResources().getIdentifier(name+(i+1), "drawable", c.getPackageName());
			character[i] = BitmapFactory.decodeResource(c.getResources(),resID);
		}
		// The character's width and height come from frame 0 alone.
		width = character[0].getWidth();
		height = character[0].getHeight();
	}
	//画像読込み 魚の場合
	private void readBitmapFish(String name,Context c){
		
		int resID;
		for(int i=0;i<max_image_num_fish;i++){
			// Fish use name1 to name8, laid out as the swim and eat loops for each direction that
			// the fish draw methods expect.
			resID = c.getResources().getIdentifier(name+(i+1), "drawable", c.getPackageName());
			character[i] = BitmapFactory.decodeResource(c.getResources(),resID);
		}
		width = character[0].getWidth();
		height = character[0].getHeight();
	}
	//画像読込み パワー表示用
	private void readBitmapPower(String name,Context c){
		
		int resID;
		// The power gauge uses name1 to name15; width and height again come from the first frame.
		for(int i=0;i<max_image_num_power;i++){
			resID = c.getResources().getIdentifier(name+(i+1), "drawable", c.getPackageName());
			character[i] = BitmapFactory.decodeResource(c.getResources(),resID);
		}
		width = character[0].getWidth();
		height = character[0].getHeight();
	}
}
