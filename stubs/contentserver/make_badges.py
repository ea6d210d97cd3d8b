#!/usr/bin/python3
"""Makes the replacement server's badge art once (plain shapes) under data/cdn/badge/: the badge of a badge event,
bright once it is won and gray before, and its share and download buttons, enabled and disabled, each a word on one
solid shape. Run from this folder with a Python that has PIL (Debian's python3-pil)."""
import os
from PIL import Image, ImageDraw, ImageFont

FONT = ImageFont.truetype("/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf", 36)
folder = os.path.join("data", "cdn", "badge")
os.makedirs(folder, exist_ok=True)
for name, colour in (("bright", "#FFC107"), ("gray", "#9E9E9E")):
    image = Image.new("RGBA", (256, 256), (0, 0, 0, 0))
    ImageDraw.Draw(image).ellipse((16, 16, 240, 240), fill=colour)
    image.save(os.path.join(folder, name + ".png"))
for name, word in (("share", "Share"), ("download", "Download")):
    for state, colour, ink in (("", "#2E7D32", "#FFFFFF"), ("_unable", "#BDBDBD", "#616161")):
        image = Image.new("RGBA", (240, 96), (0, 0, 0, 0))
        draw = ImageDraw.Draw(image)
        draw.rounded_rectangle((0, 0, 239, 95), 24, fill=colour)
        draw.text((120, 48), word, font=FONT, fill=ink, anchor="mm")
        image.save(os.path.join(folder, name + state + ".png"))
