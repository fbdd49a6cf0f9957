/*
 * Holds global sound control as static methods over the engine's AudioManager, with one sound-on
 * flag. init preloads the six effects and sets the starting volumes of 0.2 for music and 0.8 for
 * effects. The play methods do nothing while the flag is off, but stop, pause and resume always
 * reach AudioManager. setVolume later overrides both starting volumes with a single value.
 */
package rh.dw.fly10000m.action;

import com.wiyun.engine.sound.AudioManager;

import rh.dw.fly10000m.R;

public class SoundManager {
        /**
         * 是否开启音效
         */
        static boolean isSoundOpen = true;
     
        public static void init() {
            // 初始化音效
            AudioManager.preloadEffect(R.raw.upsound,1);
            AudioManager.preloadEffect(R.raw.downsound,1);
            AudioManager.preloadEffect(R.raw.crash,1);
            AudioManager.preloadEffect(R.raw.bomb,1);
            AudioManager.preloadEffect(R.raw.start,1);
            AudioManager.preloadEffect(R.raw.powerup,1);
            
            AudioManager.setBackgroundVolume(0.2f);
            AudioManager.setEffectVolume(0.8f);
        }
     
        public static void palyBackgroudSound() {
            // Sound is checked only when playback starts, so turning sound on again does not
            // restart the music by itself.
            if(isSoundOpen)
            AudioManager.playBackgroundMusic(R.raw.background,1,-1);
     
        }
        
        public static void stopBackgroudSound() {
            // 停止音乐
        	AudioManager.stopBackgroundMusic();
     
        }
        
        public static void pauseBackgroudSound() {
        	AudioManager.pauseBackgroundMusic();
        }
        public static void resumeBackgroudSound() {
        	AudioManager.resumeBackgroundMusic();
        }
     
        public static void onPlayStartEffect() {
            if(isSoundOpen)
            AudioManager.playEffect(R.raw.start); 
        }
     
        public static void onPlayPowerupEffect() {
            if(isSoundOpen)
            AudioManager.playEffect(R.raw.powerup); 
        }
     
        public static void onPlayUpEffect() {
            if(isSoundOpen)
            AudioManager.playEffect(R.raw.upsound); 
        }
     
        public static void onPlayDownEffect() {
            if(isSoundOpen)
            AudioManager.playEffect(R.raw.downsound); 
            
        }
     
        public static void onPlayCrashEffect() {
            // The climb and descent effects are stopped first so they do not keep playing over the
            // crash sound.
            if(isSoundOpen){
            AudioManager.stopEffect(R.raw.upsound);
            AudioManager.stopEffect(R.raw.downsound);
            AudioManager.playEffect(R.raw.crash); 
            }
     
        }
     
        public static void setVolume(float volume){
     
            // 将音量限制在0-1.0之间
            if(volume > 1.0f){  
                // Clamps out-of-range input before applying it: 1.5 becomes 1.0 and -0.2 becomes
                // 0.0. The same level goes to both music and effects.
                volume = 1.0f;  
            }else if(volume < 0.0f){  
                volume = 0.0f;  
            }  
     
        	AudioManager.setBackgroundVolume(volume);
        	AudioManager.setEffectVolume(volume);
     
        }
        
        public static void setSoundOpen(boolean b) {
        	// Turning sound off pauses the music right away. Turning it on only lets later play
        	// calls through; it does not resume the paused music.
        	if(!b) pauseBackgroudSound();
        	isSoundOpen = b;
        }
}
