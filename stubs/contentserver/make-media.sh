#!/bin/sh
# Makes the small media files that the content server stand-in serves (data/media/): short
# tones as mp3 (needs python3 and lame) and plain images (needs ImageMagick's convert).
# The files are kept in the repo; this script only tells how they were made.
set -e
cd "$(dirname "$0")/data/media"

tone() { # name frequency seconds
  python3 - "$1.wav" "$2" "$3" <<'PY'
import math, struct, sys, wave
name, freq, secs = sys.argv[1], float(sys.argv[2]), float(sys.argv[3])
rate = 22050
w = wave.open(name, "wb")
w.setnchannels(1); w.setsampwidth(2); w.setframerate(rate)
w.writeframes(b"".join(struct.pack("<h", int(12000 * math.sin(2 * math.pi * freq * i / rate)))
                       for i in range(int(rate * secs))))
w.close()
PY
  lame --quiet -m m -b 32 "$1.wav" "$1.mp3"
  rm -f "$1.wav"
}

tone song_love_1 440 1.5
tone song_love_2 523 1.5
tone song_love_3 587 1.0
tone song_party_1 659 1.5
tone song_party_2 698 1.0
tone song_sad_1 330 2.0

# category icons
convert -size 96x96 xc:'#e91e63' cat_love.png
convert -size 96x96 xc:'#ff9800' cat_party.png
convert -size 96x96 xc:'#3f51b5' cat_sad.png
# song thumbnails
convert -size 128x128 gradient:'#f8bbd0'-'#c2185b' thumb_love.jpg
convert -size 128x128 gradient:'#ffe0b2'-'#e65100' thumb_party.jpg
# the "Image" list (random thumbnails for songs without their own)
convert -size 128x128 gradient:'#b2dfdb'-'#00695c' image_1.jpg
convert -size 128x128 gradient:'#d1c4e9'-'#4527a0' image_2.jpg
# frames: thumbnails and 9:16 frame images with a transparent middle
convert -size 96x96 xc:white -fill none -stroke '#9e9e9e' -strokewidth 4 -draw 'line 10,10 86,86' frame_none_thumb.png
convert -size 180x320 xc:none frame_none.png
convert -size 96x96 xc:none -fill none -stroke '#ffd700' -strokewidth 8 -draw 'rectangle 4,4 91,91' frame_1_thumb.png
convert -size 180x320 xc:none -fill none -stroke '#ffd700' -strokewidth 12 -draw 'rectangle 6,6 173,313' frame_1.png
convert -size 96x96 xc:none -fill none -stroke '#4caf50' -strokewidth 8 -draw 'roundrectangle 4,4 91,91 16,16' frame_2_thumb.png
convert -size 180x320 xc:none -fill none -stroke '#4caf50' -strokewidth 12 -draw 'roundrectangle 6,6 173,313 24,24' frame_2.png
# stickers
convert -size 128x128 xc:none -fill '#ffeb3b' -draw 'circle 64,64 64,8' sticker_sun.png
convert -size 128x128 xc:none -fill '#f44336' -draw 'polygon 64,112 12,52 36,16 64,40 92,16 116,52' sticker_heart.png
# app icons of the app list
convert -size 96x96 xc:'#009688' app_icon_1.png
convert -size 96x96 xc:'#795548' app_icon_2.png
