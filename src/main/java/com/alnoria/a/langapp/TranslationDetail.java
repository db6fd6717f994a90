package com.alnoria.a.langapp;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alnoria.a.core.AudioCache;
import com.alnoria.a.core.DictionaryTerm;

import java.io.FileInputStream;

//TranslationDetail: This activity will display the translation details for a single translated word
public class TranslationDetail extends BaseActivity {
    /**
     * Static, so every instance shares it. It is overwritten each time a word with playable audio
     * is opened, and stays empty until then.
     */
    public static String soundPath = "";

    MediaPlayer player;
    ProgressBar pb;
    ImageView soundBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.translation_detail);

        //Get the term passed from the previous activity
        DictionaryTerm td = (DictionaryTerm) getIntent().getExtras().getSerializable("itm");

        //Set page title
        TextView word = (TextView) findViewById(R.id.englishWord);
        word.setText("\"" + Base.ToCapitals(td.getWord()) + "\"");

        //Display word type
        TextView type = (TextView) findViewById(R.id.type);
        type.setText("");
        // The type line stays blank when the term has no type.
        if (td.getType().length() > 0)
            type.setText(Base.ToCapitals(td.getType()));

        //display translation instance
        TextView translation = (TextView) findViewById(R.id.wordTranslation);
        translation.setText("Translation: " + td.getTranslation());


        //Image view for the picture fetched from the "GetImageByWordId..." web api
        ImageView img = (ImageView) findViewById(R.id.detailImage);

        //Hide sound button until the audio is ready
        soundBtn = (ImageView) findViewById(R.id.btnPlaySound);
        soundBtn.setVisibility(View.INVISIBLE);

        //only load image if an image file is set for the current word
        // && network is available
        if (!td.getImageFilePath().isEmpty() && Base.isNetworkAvailable(this.getApplicationContext())) {
            //display blurred background image
            String imgUrl = Base.serverPath + "GetBlurrByWordId.ashx?id=" + (Base.serverIdOffset + (td.getId()));
            ImageView blurredImageBackground = (ImageView) findViewById(R.id.blurredBackground);
            // This int form takes 0 to 255, so 150 draws the background at about 59% opacity.
            blurredImageBackground.setAlpha(150);
            Picasso.with(this.getApplicationContext()).load(imgUrl).into(blurredImageBackground);

            //display the image
            imgUrl = Base.serverPath + "GetImageByWordId.ashx?id=" + (Base.serverIdOffset + (td.getId()));
            Picasso.with(getApplicationContext()).load(imgUrl).into(img);
        }

        //init cache and check if current audio file already exists
        AudioCache ac = new AudioCache(getApplicationContext());
        pb = (ProgressBar) findViewById(R.id.progressBar);

        // The cache key is "<id>.mp3", for example "42.mp3". Audio is set up only if that file is
        // cached, or if a sound path exists and the network is available.
        if (ac.CheckIfFileExists(td.getId() + ".mp3") ||
                (!td.getSoundFilePath().isEmpty() && Base.isNetworkAvailable(getApplicationContext()))) {//proceed only if audio is cached or can be downloaded

            //path to mp3
            soundPath = Base.serverPath +
                    "GetSoundMp3ByWordId.ashx?id=" + (Base.serverIdOffset + (td.getId()));

            //Initialize or play audio as per user request
            try {
                //init player
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                //if file already exists in cache use it
                if (ac.CheckIfFileExists(td.getId() + ".mp3")) {
                    // The player keeps its own copy of the descriptor, so the stream is closed here.
                    try (FileInputStream fisAudio = new FileInputStream(ac.GetFileFromCache(td.getId() + ".mp3"))) {
                        player.setDataSource(fisAudio.getFD());
                    }
                } else { //otherwise stream it now and create cache for future use
                    player.setDataSource(soundPath);
                    // The URL is handed to the cache under the same name checked above.
                    ac.CacheFile(soundPath, td.getId() + ".mp3");
                }

                //show the sound button once the player is prepared
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                {
                    @Override
                    public void onPrepared(MediaPlayer mp)
                    {
                        soundBtn.setVisibility(View.VISIBLE);
                        pb.setVisibility(View.INVISIBLE);
                    }
                });
                player.prepareAsync();

                //change button icon from pause to play
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        soundBtn.setImageResource(R.drawable.sound_play_btn);
                    }
                });

            } catch (Exception e) {
                // no playable audio: stop the progress bar, as when there is no sound at all
                pb.setVisibility(View.INVISIBLE);
            }

            //handle play/pause audio action
            View.OnClickListener btnSoundClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player is only used here after onPrepared, because the button is hidden
                    // until then.
                    try {
                        //if audio is paused play it
                        if (!player.isPlaying()) {
                            player.start();

                            //change button icon
                            soundBtn.setImageResource(R.drawable.sound_pause_btn);
                        } else { //pause
                            //change button icon
                            player.pause();
                            soundBtn.setImageResource(R.drawable.sound_play_btn);
                        }
                    } catch (Exception e) {
                    }
                }
            };

            //register handler
            soundBtn.setOnClickListener(btnSoundClick);
        } else {//hide the sound button as there is no sound mp3
            soundBtn.setVisibility(View.INVISIBLE);
            pb.setVisibility(View.INVISIBLE);
        }

        Base.CurrentPage = Base.PAGE_DETAILS;

        Base.SetHeaderAndFooter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // player stays null when the word has no playable audio.
        if(player != null)
            player.release();
    }
}
